/*
 * Holds three String values behind plain getters and setters that do no null handling, so any
 * field left unset reads back as null, unlike benefitModel's guarded accessors.
 */
package com.belvarex.skit.bean;

public class hbjSubBenefitDayModel {

    private String currentDay;
    private String day;
    private String rewardValue;

    public String getcurrentDay() {
        return currentDay;
    }

    public String getday() {
        return day;
    }

    public String getrewardValue() {
        return rewardValue;
    }

    public void setcurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public void setday(String day) {
        this.day = day;
    }

    public void setrewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
    }

}
