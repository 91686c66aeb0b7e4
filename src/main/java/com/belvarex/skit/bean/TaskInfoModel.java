package com.belvarex.skit.bean;

import java.io.Serializable;

/**
 * A task on the check-in screen: type 1 watch dramas, 2 watch a reward ad, 3 share; status 1 is
 * done, progression counts towards conditionsAchieved.
 */
public class TaskInfoModel implements Serializable {

    private int type;
    private String icon;
    private String taskName;
    private String description;
    private int status;
    private int progression;
    private String conditionsAchieved;

    public int getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public int getProgression() {
        return progression;
    }

    public String getConditionsAchieved() {
        return conditionsAchieved;
    }
}
