package com.belvarex.skit.bean;

/**
 * 客服联系时间
 */
public class ContactStatModel {


    /**
     * isShow 是否联系
     * true 可以联系，false无法联系
     */
    public String isShow;
}
