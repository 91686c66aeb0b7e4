/*
 * Holds an account type, an amount and tip text as strings plus two boolean flags, with accessors
 * that store and return values unchanged; both flags default to false.
 */
package com.belvarex.skit.bean;

public class BtDrawlMoneyModel {
    private String accountType;
    private boolean allow;
    private String amount;
    private boolean automatic;
    private String tipTxt;

    public String getAccountType() {
        return accountType;
    }

    /**
     * The boolean accessors are named getallow and getautomatic rather than in the isX form, and
     * their lowercase suffixes differ from getAccountType.
     */
    public boolean getallow() {
        return allow;
    }

    public String getamount() {
        return amount;
    }

    public boolean getautomatic() {
        return automatic;
    }

    public String gettipTxt() {
        return tipTxt;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setallow(boolean allow) {
        this.allow = allow;
    }

    public void setamount(String amount) {
        this.amount = amount;
    }

    public void setautomatic(boolean automatic) {
        this.automatic = automatic;
    }

    public void settipTxt(String tipTxt) {
        this.tipTxt = tipTxt;
    }

}
