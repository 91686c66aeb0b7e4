/*
 * Stores one banner entry: a banner id and drama id as long, an image address string and an int
 * flag, each exposed through a plain getter and setter.
 */
package com.belvarex.skit.bean;

public class BannerModel {


    private long bannerId;
    private long dramaId;
    private String imageUrl;
    /**
     * isAdd is an int, not a boolean, so any value is accepted and it defaults to 0.
     */
    private int isAdd;

    public long getBannerId() {
        return bannerId;
    }

    public long getDramaId() {
        return dramaId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setBannerId(long bannerId) {
        this.bannerId = bannerId;
    }

    public void setDramaId(long dramaId) {
        this.dramaId = dramaId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }
}
