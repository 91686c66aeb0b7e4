/*
 * Holds one entry of a benefit list as nine text fields, a consecutive check-in count and a sign
 * flag. Every String setter stores "" in place of null, and every String getter returns "" for a
 * null field. Text reads are therefore never null, whether a field was never set or was set to
 * null. The int and boolean fields have no such guard and read 0 and false until set. Setters and
 * getters stand alone, so no call order is needed.
 */
package com.belvarex.skit.bean;

public class HBJBenefitListModel {

    private String btnState;
    private String buttonName;
    private String id;
    private String isOpen;
    private String name;
    private String remark;
    private String rewardValue;
    private String taskValue;
    private String type;
    /**
     * The explicit zero matches the Java default, so a fresh object reports no consecutive
     * check-ins until setcontinuousCheckIn is called.
     */
    private int continuousCheckIn = 0;
    private boolean signState;

    public void setbtnState(String btnState) {
        // Each String setter turns null into "" this way before storing.
        if (btnState == null) btnState = "";
        this.btnState = btnState;
    }

    public void setbuttonName(String buttonName) {
        if (buttonName == null) buttonName = "";
        this.buttonName = buttonName;
    }

    public void setid(String id) {
        if (id == null) id = "";
        this.id = id;
    }

    public void setisOpen(String isOpen) {
        if (isOpen == null) isOpen = "";
        this.isOpen = isOpen;
    }

    public void setname(String name) {
        if (name == null) name = "";
        this.name = name;
    }

    public void setremark(String remark) {
        if (remark == null) remark = "";
        this.remark = remark;
    }

    public void setrewardValue(String rewardValue) {
        if (rewardValue == null) rewardValue = "";
        this.rewardValue = rewardValue;
    }

    public void settaskValue(String taskValue) {
        if (taskValue == null) taskValue = "";
        this.taskValue = taskValue;
    }

    public void settype(String type) {
        if (type == null) type = "";
        this.type = type;
    }

    public String getbtnState() {
        // The getter repeats the null check because a field that no setter has touched still
        // starts as null. For example, getbtnState() on a new object returns "".
        return btnState == null ? "" : btnState;
    }

    public String getbuttonName() {
        return buttonName == null ? "" : buttonName;
    }

    public int getcontinuousCheckIn() {
        return this.continuousCheckIn;
    }

    public String getid() {
        return id == null ? "" : id;
    }

    public String getisOpen() {
        return isOpen == null ? "" : isOpen;
    }

    public String getname() {
        return name == null ? "" : name;
    }

    public String getremark() {
        return remark == null ? "" : remark;
    }

    public String getrewardValue() {
        return rewardValue == null ? "" : rewardValue;
    }

    /**
     * signState has no setter guard; it reads false until setsignState(true) is called.
     */
    public boolean getsignState() {
        return this.signState;
    }

    public String gettaskValue() {
        return taskValue == null ? "" : taskValue;
    }

    public String gettype() {
        return type == null ? "" : type;
    }

    public void setcontinuousCheckIn(int continuousCheckIn) {
        this.continuousCheckIn = continuousCheckIn;
    }

    public void setsignState(boolean signState) {
        this.signState = signState;
    }
}
