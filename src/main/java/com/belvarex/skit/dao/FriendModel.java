/*
 * Holds one friend entry as plain mutable state: an id, profile fields (avatar, level, name, nick,
 * uid), relation fields (state, friend, applicant) and list-display fields (star flag, first
 * letter, selection). It has no logic: each getter returns its field and each setter overwrites
 * it, with no checks or conversions.
 */
package com.belvarex.skit.dao;

/**
 * @describe 好友对象
 */
public class FriendModel {

    /**
     * Public as well as reachable through getId/setId, so it can be changed without the setter; as
     * a boxed Long it may be null.
     */
    public Long id;
    private String avatar;
    private int level;
    private String name;
    private String nick;
    private String uid;
    private String state;
    private String friend;
    private String applicant;
    private String isStar;// 是否星标好友
    private String firstLetter;// 首字母
    /**
     * Kept as an int rather than a boolean, so callers choose the encoding; it reads 0 until set.
     */
    private int isSelect;// 是否选中

    /**
     * Fills only the id and the five profile fields; state, friend, applicant, isStar and
     * firstLetter stay null and isSelect stays 0 until their setters run.
     */
    public FriendModel(Long id, String avatar, int level, String name,
                       String nick, String uid) {
        this.id = id;
        this.avatar = avatar;
        this.level = level;
        this.name = name;
        this.nick = nick;
        this.uid = uid;
    }

    public FriendModel() {
    }

    public String getApplicant() {
        return applicant;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getFriend() {
        return friend;
    }

    public Long getId() {
        return this.id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getIsStar() {
        return isStar;
    }

    public int getLevel() {
        return this.level;
    }

    public String getName() {
        return this.name;
    }

    public String getNick() {
        return this.nick;
    }

    public String getState() {
        return state;
    }

    public String getUid() {
        return this.uid;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setFriend(String friend) {
        this.friend = friend;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setIsStar(String isStar) {
        this.isStar = isStar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
