/*
 * Wraps a list of GroupModel entries. The getter returns the same reference given to the setter,
 * or null if none was set.
 */
package com.belvarex.skit.bean;

import com.belvarex.skit.dao.GroupModel;

import java.util.List;

public class SearchGroupBean {
    private List<GroupModel> groupDtoList;

    public List<GroupModel> getGroupDtoList() {
        return groupDtoList;
    }

    public void setGroupDtoList(List<GroupModel> groupDtoList) {
        this.groupDtoList = groupDtoList;
    }
}
