/*
 * Holds a bundle of string, list, boolean and int values and keeps its String and List fields away
 * from null. Every field starts non-null, each of their setters swaps a null argument for "" or a
 * new ArrayList, and each of their getters swaps a null field for "" or an empty list. isEmpty
 * then compares every field with its starting value, so a caller can tell whether anything
 * non-default was stored.
 */
package com.belvarex.skit.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class benefitModel {

    private String dayDeeRecommendTime = "";
    private String peopleGiftDay = "";
    private String toDayDeeTime = "";

    private List<HBJBenefitListModel> hbjBenefitList = new ArrayList<>();

    private List<AuthorDramaModel> hbjDramaList = new ArrayList<>();

    private String againDeeAinute = "";
    private String againDeeAinuteMoney = "";
    private String dayDeeRecommendProgress = "";
    private String checkIn = "";
    private boolean newPeopleGiftState = false;

    /**
     * Reads the fields directly rather than through the null-guarded getters, so it relies on them
     * being non-null. For example, after setCheckIn(null) and setHbjDramaList(null) it still
     * returns true, because those become "" and an empty list. After setContinuousCheckIn(-1) or
     * setCheckIn(" ") it returns false, since only 0 and a zero-length string count as empty.
     */
    public boolean isEmpty() {
        return dayDeeRecommendTime.isEmpty()
                && peopleGiftDay.isEmpty()
                && toDayDeeTime.isEmpty()
                && hbjBenefitList.isEmpty()
                && hbjDramaList.isEmpty()
                && againDeeAinute.isEmpty()
                && againDeeAinuteMoney.isEmpty()
                && dayDeeRecommendProgress.isEmpty()
                && checkIn.isEmpty()
                && !newPeopleGiftState
                && !toDayCheckInState
                && toDayCheckInAmount.isEmpty()
                && newPeopleGiftAmount.isEmpty()
                && continuousCheckIn == 0;
    }

    /**
     * A null argument becomes "", the same as the initial value, so the getters and isEmpty treat
     * a null value the same as one never set.
     */
    public void setAgainDeeAinute(String againDeeAinute) {
        this.againDeeAinute = againDeeAinute == null ? "" : againDeeAinute;
    }
    public void setAgainDeeAinuteMoney(String againDeeAinuteMoney) {
        this.againDeeAinuteMoney = againDeeAinuteMoney == null ? "" : againDeeAinuteMoney;
    }
    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn == null ? "" : checkIn;
    }
    public void setDayDeeRecommendProgress(String dayDeeRecommendProgress) {
        this.dayDeeRecommendProgress = dayDeeRecommendProgress == null ? "" : dayDeeRecommendProgress;
    }
    public void setDayDeeRecommendTime(String dayDeeRecommendTime) {
        this.dayDeeRecommendTime = dayDeeRecommendTime == null ? "" : dayDeeRecommendTime;
    }
    public void setNewPeopleGiftAmount(String newPeopleGiftAmount) {
        this.newPeopleGiftAmount = newPeopleGiftAmount == null ? "" : newPeopleGiftAmount;
    }
    public void setPeopleGiftDay(String peopleGiftDay) {
        this.peopleGiftDay = peopleGiftDay == null ? "" : peopleGiftDay;
    }
    public void setToDayCheckInAmount(String toDayCheckInAmount) {
        this.toDayCheckInAmount = toDayCheckInAmount == null ? "" : toDayCheckInAmount;
    }
    public void setToDayDeeTime(String toDayDeeTime) {
        this.toDayDeeTime = toDayDeeTime == null ? "" : toDayDeeTime;
    }
    /**
     * Any non-zero value, negative ones included, makes isEmpty return false.
     */
    public void setContinuousCheckIn(int continuousCheckIn) { this.continuousCheckIn = continuousCheckIn; }


    public String getAgainDeeAinute() {
        return againDeeAinute == null ? "" : againDeeAinute;
    }
    public String getAgainDeeAinuteMoney() {
        return againDeeAinuteMoney == null ? "" : againDeeAinuteMoney;
    }
    public String getCheckIn() {
        return checkIn == null ? "" : checkIn;
    }
    public int getContinuousCheckIn() {  return continuousCheckIn; }
    public String getDayDeeRecommendProgress() {
        return dayDeeRecommendProgress == null ? "" : dayDeeRecommendProgress;
    }
    public String getDayDeeRecommendTime() { return dayDeeRecommendTime == null ? "" : dayDeeRecommendTime; }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this model. Only
     * when the field is null does it return Collections.emptyList(), which is immutable and throws
     * UnsupportedOperationException on add.
     */
    public List<HBJBenefitListModel> getHbjBenefitList() {
        return hbjBenefitList == null ? Collections.emptyList() : hbjBenefitList;
    }
    public List<AuthorDramaModel> getHbjDramaList() {
        return hbjDramaList == null ? Collections.emptyList() : hbjDramaList;
    }

    /**
     * A null argument is replaced by a new mutable ArrayList rather than an immutable empty list,
     * so later adds through the getter still work.
     */
    public void setHbjBenefitList(List<HBJBenefitListModel> hbjBenefitList) {
        this.hbjBenefitList = hbjBenefitList == null ? new ArrayList<>() : hbjBenefitList;
    }
    public void setHbjDramaList(List<AuthorDramaModel> hbjDramaList) {
        this.hbjDramaList = hbjDramaList == null ? new ArrayList<>() : hbjDramaList;
    }


    /**
     * Although declared after the methods that use them, these are initialized when the object is
     * built, before any method can run, so isEmpty first sees "" and 0.
     */
    private String newPeopleGiftAmount = "";
    private int continuousCheckIn = 0;


    public String getNewPeopleGiftAmount() {
        return newPeopleGiftAmount == null ? "" : newPeopleGiftAmount;
    }
    public boolean getNewPeopleGiftState() {
        return newPeopleGiftState;
    }
    public String getPeopleGiftDay() { return peopleGiftDay == null ? "" : peopleGiftDay; }
    public String getToDayCheckInAmount() {
        return toDayCheckInAmount == null ? "" : toDayCheckInAmount;
    }
    public boolean getToDayCheckInState() {
            return toDayCheckInState;
    }

    public String getToDayDeeTime() { return toDayDeeTime == null ? "" : toDayDeeTime; }

    public void setNewPeopleGiftState(boolean newPeopleGiftState) {
            this.newPeopleGiftState = newPeopleGiftState;
    }
    public void setToDayCheckInState(boolean toDayCheckInState) {
            this.toDayCheckInState = toDayCheckInState;
    }


    /**
     * Initialized at construction like the fields above; the boolean setter needs no null guard.
     */
    private boolean toDayCheckInState = false;
    private String toDayCheckInAmount = "";

}
