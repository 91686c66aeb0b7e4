/*
 * Carries one chat group's data as a serializable bean: ids, image, name, notice, number, owner
 * user id, QR code, status, mute and switch values, plus a nested list of further GroupModel
 * objects. Gson maps JSON into it by field name, except for switchX, whose key is renamed. The
 * class does no validation, so every field holds whatever was set or deserialized.
 */
package com.belvarex.skit.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @describe 群对象
 */
public class GroupModel implements Serializable {
    /**
     * Declared explicitly so Java serialization does not derive one from the class shape; changing
     * this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 3760639875213626221L;
    public Long id;
    private String uid;
    private String groupId;// 群id
    private String image;// 群头像
    private String name;// 群昵称
    private String notice;// 群公告
    private String number;// 群编码
    private String userId;// 群的用户id
    private String qrCode;// 群二维码
    private String status;// 状态
    private  String mute;//群禁言状态
    /**
     * switch is a Java keyword and cannot name a field, so Gson reads and writes this field under
     * the JSON key "switch" instead of "switchX".
     */
    @SerializedName(value = "switch")
    private String switchX;
    /**
     * Self-typed, so one instance can hold a list of groups, each of which may hold its own list;
     * neither constructor sets it, so it stays null until setList or deserialization fills it, and
     * the same is true of qrCode.
     */
    private List<GroupModel> list;

    public GroupModel(Long id, String groupId, String image, String name, String notice, String number, String status, String switchX, String uid, String userId, String mute) {
        this.id = id;
        this.groupId = groupId;
        this.image = image;
        this.name = name;
        this.notice = notice;
        this.number = number;
        this.status = status;
        this.switchX = switchX;
        this.uid = uid;
        this.userId = userId;
        this.mute = mute;

    }

    public GroupModel() {

    }

    public String getGroupId() {
        return this.groupId;
    }

    public Long getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public List<GroupModel> getList() {
        return list;
    }

    public String getMute() {
        return mute;
    }

    public String getName() {
        return this.name;
    }

    public String getNotice() {
        return this.notice;
    }

    public String getNumber() {
        return this.number;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSwitchX() {
        return this.switchX;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setList(List<GroupModel> list) {
        this.list = list;
    }

    public void setMute(String mute) {
        this.mute = mute;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSwitchX(String switchX) {
        this.switchX = switchX;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
