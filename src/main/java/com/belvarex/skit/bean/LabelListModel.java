package com.belvarex.skit.bean;

import java.io.Serializable;

/**
 * A drama's label: its name and the colour it is shown in (e.g. "#FF3D5A").
 */
public class LabelListModel implements Serializable {

    private String labelName;
    private String color;

    public String getLabelName() {
        return labelName;
    }

    public String getColor() {
        return color;
    }
}
