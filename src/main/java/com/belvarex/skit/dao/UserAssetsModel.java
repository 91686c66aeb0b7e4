/*
 * Holds one asset balance entry for a user (user id, account type, name, quantity and a tip URL)
 * as a serializable bean with plain getters and setters and no logic.
 */
package com.belvarex.skit.dao;

import java.io.Serializable;

/**
 * @describe 用户资产对象
 */
public class UserAssetsModel implements Serializable {

    private static final long serialVersionUID = 6475269495694266012L;
    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    private long userId;// 用户id
    private int accountType;
    private String name;// 资产名字
    /**
     * Stored as a String, so the amount keeps whatever text form it arrived in; callers must parse
     * it before doing any arithmetic.
     */
    private String quantity;// 资产数量
    private String tipUrl;

    public UserAssetsModel(long userId, int accountType, String name, String quantity, String tipUrl) {
        this.userId = userId;
        this.accountType = accountType;
        this.name = name;
        this.quantity = quantity;
        this.tipUrl = tipUrl;
    }

    public UserAssetsModel() {

    }

    public int getAccountType() {
        return this.accountType;
    }

    public String getName() {
        return this.name;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public String getTipUrl() {
        return this.tipUrl;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setTipUrl(String tipUrl) {
        this.tipUrl = tipUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
