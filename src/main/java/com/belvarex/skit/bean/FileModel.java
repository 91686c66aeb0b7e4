package com.belvarex.skit.bean;

import androidx.annotation.Keep;

/**
 * An uploaded file, from oss/fileUpload.
 */
@Keep
public class FileModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
