/*
 * Holds four text fields and a consecutive check-in count, turning null text into an empty string
 * both when storing and when reading.
 */
package com.belvarex.skit.bean;

public class BenefitJinDouModel {

    private String deeTime;           // 公共字段日期
    private String eatName;           // 公共字段签到一天或连续签到7次等
    private String rewardValue;       // 公共字段签到或任务领取的金豆数
    private String taskValue;         // 领取任务金豆
    private int continuousCheckIn = 0;  // 用于表示连续签到时的次数，默认为0

    // Setter方法
    public void setdeeTime(String deeTime) {
        // A null argument is stored as an empty string, so getdeeTime returns empty text rather
        // than null.
        this.deeTime = deeTime == null ? "" : deeTime;
    }

    public void seteatName(String eatName) {
        this.eatName = eatName == null ? "" : eatName;
    }

    public void setrewardValue(String rewardValue) {
        this.rewardValue = rewardValue == null ? "" : rewardValue;
    }

    public void settaskValue(String taskValue) {
        this.taskValue = taskValue == null ? "" : taskValue;
    }

    // Getter方法
    public int getContinuousCheckIn() {
        return continuousCheckIn;
    }

    /**
     * This null check covers an instance whose setter was never called, since the field then still
     * holds null.
     */
    public String getdeeTime() {
        return deeTime == null ? "" : deeTime;
    }

    public String geteatName() {
        return eatName == null ? "" : eatName;
    }

    public String getrewardValue() {
        return rewardValue == null ? "" : rewardValue;
    }

    public String gettaskValue() {
        return taskValue == null ? "" : taskValue;
    }

    // 用于设置连续签到时的次数
    public void setContinuousCheckIn(int days) {
        // Any int is stored, including negatives; no null case exists because the field is a
        // primitive that starts at 0.
        this.continuousCheckIn = days;
    }
}
