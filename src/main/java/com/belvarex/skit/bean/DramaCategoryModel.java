package com.belvarex.skit.bean;

import java.io.Serializable;

/**
 * A drama category chip on the theatre tab; id 0 is "all".
 */
public class DramaCategoryModel implements Serializable {

    private long categoryId;
    private String categoryName;

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
