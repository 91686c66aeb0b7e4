package com.belvarex.skit.bean;

import java.io.Serializable;

/**
 * One purchase order in the recharge records: when, how much, and what was bought (kind 1 beans
 * with their quantity, kind 2 a membership of vipType).
 */
public class OrderRecordModel implements Serializable {

    private String createTime;
    private String amount;
    private int kind;
    private String quantity;
    private int vipType;

    public String getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }

    public int getKind() {
        return kind;
    }

    public String getQuantity() {
        return quantity;
    }

    public int getVipType() {
        return vipType;
    }
}
