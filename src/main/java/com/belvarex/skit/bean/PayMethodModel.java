/*
 * Describes a payment method by kind, name, icon and balance text. Through kindList it can also
 * carry further PayMethodModel entries, so one object may serve as a container of methods. No
 * accessor checks for null or copies the list.
 */
package com.belvarex.skit.bean;

import java.util.List;

public class PayMethodModel {

    private String balance, icon, kindName;
    private int kind;
    /**
     * Each element has its own kindList, which stays null unless it is set.
     */
    private List<PayMethodModel> kindList;

    public String getBalance() {
        return balance;
    }
    public String getIcon() {
        return icon;
    }
    public int getKind() {
        return kind;
    }
    public List<PayMethodModel> getKindList() {
        return kindList;
    }
    public String getKindName() {
        return kindName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public void setKind(int kind) {
        this.kind = kind;
    }
    public void setKindList(List<PayMethodModel> kindList) {
        this.kindList = kindList;
    }
    public void setKindName(String kindName) {
        this.kindName = kindName;
    }
}
