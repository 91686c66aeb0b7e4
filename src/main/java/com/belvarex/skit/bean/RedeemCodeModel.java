/*
 * Holds one redeem code with its type number and type name, a day count, a status, and creation
 * and expiration times kept as text. Accessors pass values through unchanged; unset ints read 0
 * and unset Strings read null.
 */
package com.belvarex.skit.bean;

public class RedeemCodeModel {

    /**
     * typeName and type are set separately, so nothing here keeps the name matching the number.
     */
    private String typeName, createTime, expirationTime, redeemCode ;
    /**
     * type, days and status default to 0. Nothing here derives expirationTime from createTime and
     * days; each value is set on its own.
     */
    private int type, days, status;

    public String getCreateTime() {
        return createTime;
    }
    public String getTypeName() {
        return typeName;
    }
    public int getDays() {
        return days;
    }
    public String getExpirationTime() {
        return expirationTime;
    }
    public String getRedeemCode() {
        return redeemCode;
    }
    public int getStatus() {
        return status;
    }
    public int getType() {
        return type;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    public void setDays(int days) {
        this.days = days;
    }
    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }
    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setType(int type) {
        this.type = type;
    }
}
