/*
 * Holds a user's invitation details: their own and parent invite codes, two URL fields, direct and
 * indirect values held as text, a bind flag and two string lists. Every accessor is a plain
 * pass-through, so unset Strings and lists read null and isBind reads 0. Both lists are stored and
 * returned by reference. A caller that edits the list from getPosterList or getRemark changes this
 * object's state.
 */
package com.belvarex.skit.bean;

import java.util.List;

public class InviteInfoModel {

    private String avatar;
    private String direct;
    private String indirect;
    private String inviteCode;
    private String inviteUrl;
    private String nick;
    private String parentInviteCode;
    private String uid;
    /**
     * viteUrl is a separate field from inviteUrl; setInviteUrl and setviteUrl each write only
     * their own field.
     */
    private String viteUrl;
    /**
     * Held as an int, so it reads 0 until setIsBind is called. The class neither checks nor limits
     * its values.
     */
    private int isBind;
    private List<String> posterList;
    /**
     * remark holds a list of strings rather than a single String, and it is null until setRemark
     * is called.
     */
    private List<String> remark;

    public String getAvatar() {
        return avatar;
    }

    public String getDirect() {
        return direct;
    }

    public String getIndirect() {
        return indirect;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public int getIsBind() {
        return isBind;
    }

    public String getNick() {
        return nick;
    }

    public String getParentInviteCode() {
        return parentInviteCode;
    }

    public List<String> getPosterList() {
        return posterList;
    }

    public List<String> getRemark() {
        return remark;
    }

    public String getUid() {
        return uid;
    }

    public String getviteUrl() {
        return viteUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setIndirect(String indirect) {
        this.indirect = indirect;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setParentInviteCode(String parentInviteCode) {
        this.parentInviteCode = parentInviteCode;
    }

    public void setPosterList(List<String> posterList) {
        this.posterList = posterList;
    }

    public void setRemark(List<String> remark) {
        this.remark = remark;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setviteUrl(String viteUrl) {
        this.viteUrl = viteUrl;
    }
}
