/*
 * Holds one invited friend: nickname, uid, avatar, and registration time kept both as text and as
 * a long timestamp. Accessors store and return values as given with no null handling. Unset text
 * fields read null and the timestamp reads 0.
 */
package com.belvarex.skit.bean;

public class InviteFriendModel {

    private String nick, uid;

    /**
     * The text time and the long timestamp are set independently; nothing here keeps them in step.
     */
    private String registrationTime;

    private long registrationTimestamp;

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getRegistrationTime() {
        return registrationTime;
    }

    public long getRegistrationTimestamp() {
        return registrationTimestamp;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setRegistrationTime(String registrationTime) {
        this.registrationTime = registrationTime;
    }

    public void setRegistrationTimestamp(long registrationTimestamp) {
        this.registrationTimestamp = registrationTimestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
