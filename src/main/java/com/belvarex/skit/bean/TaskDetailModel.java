/*
 * Holds a task page's data: check-in records, a task list, tip and balance texts, a check-in tip,
 * today's reward text and two int counters. Accessors pass values through with no null handling.
 * The two lists are stored and returned by reference.
 */
package com.belvarex.skit.bean;

import java.util.List;

public class TaskDetailModel {

    /**
     * Null until setCheckInRecord is called; a caller's edits to the returned list change this
     * object.
     */
    private List<SignInfoModel> checkInRecord;
    private List<TaskInfoModel> taskList;
    /**
     * balance is text, so callers that need a number must parse it.
     */
    private String tip, balance;
    private String checkInTip, totalTodayReward;
    /**
     * Both counters are plain ints that default to 0. Nothing here ties one to the other or to the
     * size of checkInRecord.
     */
    private int todayCheckIn, continuousCheckIn;

    public String getBalance() {
        return balance;
    }

    public List<SignInfoModel> getCheckInRecord() {
        return checkInRecord;
    }

    public String getCheckInTip() {
        return checkInTip;
    }

    public int getContinuousCheckIn() {
        return continuousCheckIn;
    }

    public List<TaskInfoModel> getTaskList() {
        return taskList;
    }

    public String getTip() {
        return tip;
    }

    public int getTodayCheckIn() {
        return todayCheckIn;
    }

    public String getTotalTodayReward() {
        return totalTodayReward;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCheckInRecord(List<SignInfoModel> checkInRecord) {
        this.checkInRecord = checkInRecord;
    }

    public void setCheckInTip(String checkInTip) {
        this.checkInTip = checkInTip;
    }

    public void setContinuousCheckIn(int continuousCheckIn) {
        this.continuousCheckIn = continuousCheckIn;
    }

    public void setTaskList(List<TaskInfoModel> taskList) {
        this.taskList = taskList;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTodayCheckIn(int todayCheckIn) {
        this.todayCheckIn = todayCheckIn;
    }

    public void setTotalTodayReward(String totalTodayReward) {
        this.totalTodayReward = totalTodayReward;
    }
}
