/*
 * Pairs an invite URL with an image URL. Both accessors pass values through unchanged, so unset
 * fields read null.
 */
package com.belvarex.skit.bean;

public class MineInviteQrModel {

    private String inviteUrl;
    private String imageUrl;

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getimageUrl() {
        return imageUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setimageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
