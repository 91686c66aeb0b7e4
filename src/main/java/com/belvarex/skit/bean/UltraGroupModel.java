/*
 * Holds a group's id, channel id, name, image, notice, number, QR code, role and status, all as
 * Strings. It implements Serializable, and because every field is a String, the whole object can
 * be written by Java serialization. Accessors pass values through unchanged, so unset fields read
 * null.
 */
package com.belvarex.skit.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing
 * members changes that value, and copies serialized before the change will then fail to
 * deserialize.
 */
public class UltraGroupModel implements Serializable {

    /**
     * number, role and status are text, so comparisons go by string value; for example "1" and
     * "01" are different.
     */
    private String groupId, name, image, notice, channelId, number, qrCode, role, status;

    public String getChannelId() {
        return channelId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getNumber() {
        return number;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getRole() {
        return role;
    }

    public String getStatus() {
        return status;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
