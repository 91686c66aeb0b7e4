/*
 * Holds an account profile together with a list of AuthorDramaModel entries, so one instance
 * carries both the profile fields and the drama entries under it. Every field is set through its
 * setter with no checks, and the drama list getter returns the stored reference.
 */
package com.belvarex.skit.bean;

import java.util.List;

public class AuthorInfoModel {

    private long accountId;
    private String accountName;
    private String avatar;
    private List<AuthorDramaModel> dramaList;
    /**
     * focus is a long count while isFocus is an int flag; the two are separate fields and changing
     * one never updates the other.
     */
    private long focus;
    private int isFocus;
    private String latestUpdate;
    /**
     * likes is kept as a long, while latestUpdate is a string that is never parsed here.
     */
    private long likes;
    private String slogan;

    public long getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAvatar() {
        return avatar;
    }

    public List<AuthorDramaModel> getDramaList() {
        return dramaList;
    }

    public long getFocus() {
        return focus;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public String getLatestUpdate() {
        return latestUpdate;
    }

    public long getLikes() {
        return likes;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDramaList(List<AuthorDramaModel> dramaList) {
        this.dramaList = dramaList;
    }

    public void setFocus(long focus) {
        this.focus = focus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public void setLatestUpdate(String latestUpdate) {
        this.latestUpdate = latestUpdate;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }
}
