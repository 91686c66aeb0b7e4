/*
 * Holds home-screen data: drama categories, banners, keywords and two image strings. Every getter
 * passes its value through except getDramaCategory, which changes the stored list before returning
 * it. For that getter to work, setDramaCategory must first have been given a non-null list that
 * supports add.
 */
package com.belvarex.skit.bean;

import java.util.List;

public class SkitHomeInfoModel {

    private List<DramaCategoryModel> dramaCategory;
    private List<BannerModel> banner;
    private List<String> keywordList;
    private String vipImg;
    private String priceImg;
    // Inserts an "all" category at the head of the list on every call
    public List<DramaCategoryModel> getDramaCategory() {
        // A null list throws NullPointerException at add, and a fixed-size or unmodifiable list
        // throws UnsupportedOperationException. For example, a list of 3 categories comes back
        // with 4, the new entry at index 0 with only its name set.
        DramaCategoryModel model = new DramaCategoryModel();
        model.setCategoryName("全部");
        dramaCategory.add(0, model);
        return dramaCategory;
    }

    public List<BannerModel> getBanner() {
        return banner;
    }

    public List<String> getKeywordList() {
        return keywordList;
    }

    public String getPriceImg() {
        return priceImg;
    }

    public String getVipImg() {
        return vipImg;
    }

    public void setBanner(List<BannerModel> banner) {
        this.banner = banner;
    }

    /**
     * Stores the caller's list by reference, so entries that getDramaCategory later adds also
     * appear in the caller's list.
     */
    public void setDramaCategory(List<DramaCategoryModel> dramaCategory) {
        this.dramaCategory = dramaCategory;
    }

    public void setKeywordList(List<String> keywordList) {
        this.keywordList = keywordList;
    }

    public void setPriceImg(String priceImg) {
        this.priceImg = priceImg;
    }

    public void setVipImg(String vipImg) {
        this.vipImg = vipImg;
    }

}
