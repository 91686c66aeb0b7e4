/*
 * Describes one asset record: an id, amounts and times as strings, and several int codes, all set
 * and read through plain accessors with no checks. The int fields default to 0 and the strings to
 * null until set.
 */
package com.belvarex.skit.bean;

public class AssetRecordModel {


    private int accountType;
    /**
     * The amount is text; nothing here parses or rounds it, so its format is whatever the setter
     * received.
     */
    private String amount;
    private String createTime;
    private long id;
    private String remark;
    private String serialNumber;
    private int style;
    private String styleName;
    private int type;


    public int getAccountType() {
        return accountType;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getStyle() {
        return style;
    }

    public String getStyleName() {
        return styleName;
    }

    public int getType() {
        return type;
    }

    /**
     * The remark accessors use a lowercase suffix, getremark and setremark, unlike the rest of the
     * class, so no method named getRemark exists for callers to use.
     */
    public String getremark() {
        return remark;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setremark(String remark) {
        this.remark = remark;
    }
}
