/*
 * Wraps a single list of FriendModel entries; the getter returns the stored reference, which is
 * null until setList runs.
 */
package com.belvarex.skit.bean;

import com.belvarex.skit.dao.FriendModel;

import java.util.List;

public class CustomerModel {

    private List<FriendModel> list;

    public List<FriendModel> getList() {
        return list;
    }

    public void setList(List<FriendModel> list) {
        this.list = list;
    }
}
