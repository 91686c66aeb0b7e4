/*
 * Wraps a list of FriendModel entries. The list is stored and returned by reference, and it reads
 * null until set.
 */
package com.belvarex.skit.bean;

import com.belvarex.skit.dao.FriendModel;

import java.util.List;

public class SearchFriendBean {
    private List<FriendModel> friendDtoList;

    public List<FriendModel> getFriendDtoList() {
        return friendDtoList;
    }

    public void setFriendDtoList(List<FriendModel> friendDtoList) {
        this.friendDtoList = friendDtoList;
    }
}
