/*
 * Holds a payment order's number and URL plus balancePay and state as ints. Accessors pass values
 * through unchanged, so unset ints read 0 and unset Strings read null.
 */
package com.belvarex.skit.bean;

public class OrderUrlModel {

    private String payOrderNo,url;
    /**
     * Both ints default to 0, and the class does not restrict their values.
     */
    private int balancePay,state;

    public int getBalancePay() {
        return balancePay;
    }
    //支付订单号
    public String getPayOrderNo() {
        return payOrderNo;
    }
    public int getState() {
        return state;
    }
    //支付跳转链接
    public String getUrl() {
        return url;
    }

    public void setBalancePay(int balancePay) {
        this.balancePay = balancePay;
    }
    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }
    public void setState(int state) {
        this.state = state;
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
