/*
 * Carries one drama entry tied to an account: ids, display text, counters and a list of
 * LabelListModel tags, each reachable through a getter and setter pair. The setters store values
 * as given, with no range checks or null handling, and the list getter returns the same list
 * object that was set. Ids and most counts use long while latest and part use int, so values above
 * the int range fit only in the long fields.
 */
package com.belvarex.skit.bean;

import java.util.List;

public class AuthorDramaModel {


    private long accountId;
    private String accountName;
    private String avatar;
    private long dramaId;
    private long episodeId;
    private String frontCover;
    /**
     * Holds the list reference passed to setLabelList and stays null until that setter runs.
     */
    private List<LabelListModel> labelList;
    /**
     * labelStr sits beside labelList, but nothing here keeps the two in step; setting one leaves
     * the other unchanged.
     */
    private String labelStr;
    private int latest;
    private String name;
    private int part;
    private long playQuantity;
    private String playTime;
    /**
     * second is stored as given with no bounds, and nothing here relates it to playTime, which is
     * kept as a string.
     */
    private long second;
    private String summary;
    private long totalEpisodes;

    public long getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getDramaId() {
        return dramaId;
    }

    public long getEpisodeId() {
        return episodeId;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public List<LabelListModel> getLabelList() {
        return labelList;
    }

    public String getLabelStr() {
        return labelStr;
    }

    public int getLatest() {
        return latest;
    }

    public String getName() {
        return name;
    }

    public int getPart() {
        return part;
    }

    public long getPlayQuantity() {
        return playQuantity;
    }

    public String getPlayTime() {
        return playTime;
    }

    public long getSecond() {
        return second;
    }

    public String getSummary() {
        return summary;
    }

    public long getTotalEpisodes() {
        return totalEpisodes;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDramaId(long dramaId) {
        this.dramaId = dramaId;
    }

    public void setEpisodeId(long episodeId) {
        this.episodeId = episodeId;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public void setLabelList(List<LabelListModel> labelList) {
        this.labelList = labelList;
    }

    public void setLabelStr(String labelStr) {
        this.labelStr = labelStr;
    }

    public void setLatest(int latest) {
        this.latest = latest;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setPlayQuantity(long playQuantity) {
        this.playQuantity = playQuantity;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTotalEpisodes(long totalEpisodes) {
        this.totalEpisodes = totalEpisodes;
    }
}
