package com.belvarex.skit.bean;

import java.io.Serializable;

/**
 * A labelled config entry: a home column (value is its type) or a link (value is its URL).
 */
public class ConfigUrlModel implements Serializable {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
