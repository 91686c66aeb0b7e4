/*
 * Holds a group-join record (avatar, group id, names, nick, total and uid) plus a list of further
 * records of the same type. One object can therefore act both as a single entry and as a container
 * of entries. All accessors pass values through unchanged, with no null handling and no copying.
 */
package com.belvarex.skit.bean;

import java.util.List;

public class JoinGroupModel {

    private String avatar;
    private String groupId;
    private String initiativeNickName;
    private String name;
    private String nick;
    /**
     * total is text, so any numeric use needs parsing by the caller. An unset value reads null.
     */
    private String total;
    private String uid;
    /**
     * Self-typed list: each element is itself a JoinGroupModel, whose own list may be null or hold
     * another level.
     */
    private List<JoinGroupModel> list;

    public String getAvatar() {
        return avatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getInitiativeNickName() {
        return initiativeNickName;
    }

    public List<JoinGroupModel> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getTotal() {
        return total;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setInitiativeNickName(String initiativeNickName) {
        this.initiativeNickName = initiativeNickName;
    }

    public void setList(List<JoinGroupModel> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
