/*
 * Groups two lists of FriendModel entries with a few string fields in a mutable holder; the
 * getters return the stored list objects themselves, so changes made through a returned list show
 * up in this object.
 */
package com.belvarex.skit.bean;

import com.belvarex.skit.dao.FriendModel;

import java.util.List;

public class AddressBookModel {

    private String groupId;
    /**
     * The join count is stored as a string rather than a number and is never parsed or checked
     * here.
     */
    private String groupJoinCount;
    /**
     * Both lists stay null until their setters run, so callers must check for null before
     * iterating.
     */
    private List<FriendModel> list;
    private List<FriendModel> star_list;
    private String wait;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupJoinCount() {
        return groupJoinCount;
    }

    public List<FriendModel> getList() {
        return list;
    }

    public List<FriendModel> getStar_list() {
        return star_list;
    }

    public String getWait() {
        return wait;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupJoinCount(String groupJoinCount) {
        this.groupJoinCount = groupJoinCount;
    }

    public void setList(List<FriendModel> list) {
        this.list = list;
    }

    public void setStar_list(List<FriendModel> star_list) {
        this.star_list = star_list;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }

}
