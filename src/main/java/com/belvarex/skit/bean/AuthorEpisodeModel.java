/*
 * Keeps the ids and numbering of one episode, a drama id and episode id as long plus paidEpisodes
 * and part as int, in plain mutable fields whose accessors neither check nor convert values.
 */
package com.belvarex.skit.bean;

public class AuthorEpisodeModel {

    private long dramaId;
    private long episodeId;
    /**
     * paidEpisodes and part are independent ints; nothing compares them or keeps either within a
     * range.
     */
    private int paidEpisodes;
    private int part;
    private String titlePage;

    public long getDramaId() {
        return dramaId;
    }

    public long getEpisodeId() {
        return episodeId;
    }

    public int getPaidEpisodes() {
        return paidEpisodes;
    }

    public int getPart() {
        return part;
    }

    public String getTitlePage() {
        return titlePage;
    }

    public void setDramaId(long dramaId) {
        this.dramaId = dramaId;
    }

    public void setEpisodeId(long episodeId) {
        this.episodeId = episodeId;
    }

    public void setPaidEpisodes(int paidEpisodes) {
        this.paidEpisodes = paidEpisodes;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setTitlePage(String titlePage) {
        this.titlePage = titlePage;
    }
}
