/*
 * Wraps a list of SearchConversationResult objects from io.rong.imlib. The getter returns the
 * stored reference, so it reads null until setResultList is called.
 */
package com.belvarex.skit.bean;

import io.rong.imlib.model.SearchConversationResult;

import java.util.List;

public class SearchChatBean {

    private List<SearchConversationResult> resultList;

    public List<SearchConversationResult> getResultList() {
        return resultList;
    }

    public void setResultList(List<SearchConversationResult> resultList) {
        this.resultList = resultList;
    }
}
