package com.belvarex.skit.bean;

import java.io.Serializable;

/**
 * One day of the check-in week: its number and whether it is checked in (1).
 */
public class SignInfoModel implements Serializable {

    private String day;
    private int checkInFlag;

    public String getDay() {
        return day;
    }

    public int getCheckInFlag() {
        return checkInFlag;
    }
}
