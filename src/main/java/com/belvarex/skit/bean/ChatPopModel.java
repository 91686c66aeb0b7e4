/*
 * Plain holder for an int id, an int icon and text in public fields; the no-argument constructor
 * leaves them at 0 and null.
 */
package com.belvarex.skit.bean;

/**
 * 聊天框弹窗的数据model
 */
public class ChatPopModel {

    public int id;

    public int icon;

    public String content;

    public ChatPopModel(int id, int icon, String content) {
        this.id = id;
        this.icon = icon;
        this.content = content;
    }

    public ChatPopModel() {
    }


}
