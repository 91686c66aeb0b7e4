/*
 * Read-only holder of a keyword list, which stays null until filled from outside.
 */
package com.belvarex.skit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The search screen's suggested keywords.
 */
public class SearchRecommendationModel implements Serializable {

    private List<String> keywordList;

    public List<String> getKeywordList() {
        return keywordList;
    }
}
