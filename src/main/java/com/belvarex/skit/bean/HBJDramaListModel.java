/*
 * Carries one drama item as twenty-four text fields and a raw label list. Every String setter
 * stores "" instead of null, and every String getter returns "" for a null field, so text reads
 * are never null. labelList is the exception: it is a raw List that is stored and returned as
 * given, so it can be null and its element type is not checked. The accessors for page, summary
 * and second are named setpagee, setsummarye and getseconde. Callers must use those exact names.
 */
package com.belvarex.skit.bean;

import java.util.List;

public class HBJDramaListModel {
    /**
     * All text fields share one declaration and start as null. Only the getters' null checks make
     * an unset field read as "". For example, getdramaId() on a new object returns "".
     */
    private String accountId,
            accountName,
            avatar,
            createTime,
            dramaId,
            episodeId,
            frontCover,
            id,
            labelStr,
            latest,
            name,
            page,
            part,
            playCover,
            playQuantity,
            playTime,
            recommend,
            second,
            state,
            summary,
            totalEpisodes,
            type,
            updateTime,
            weights;
    /**
     * Raw List with no null guard: getlabelList returns null until setlabelList is called. Its
     * elements come back as Object, so callers must cast them.
     */
    private List labelList;

    public void setaccountId(String accountId) {
        if (accountId == null) accountId = "";
        this.accountId = accountId;
    }

    public void setaccountName(String accountName) {
        if (accountName == null) accountName = "";
        this.accountName = accountName;
    }

    public void setavatar(String avatar) {
        if (avatar == null) avatar = "";
        this.avatar = avatar;
    }

    public void setcreateTime(String createTime) {
        if (createTime == null) createTime = "";
        this.createTime = createTime;
    }

    public void setdramaId(String dramaId) {
        if (dramaId == null) dramaId = "";
        this.dramaId = dramaId;
    }

    public void setepisodeId(String episodeId) {
        if (episodeId == null) episodeId = "";
        this.episodeId = episodeId;
    }

    public void setfrontCover(String frontCover) {
        if (frontCover == null) frontCover = "";
        this.frontCover = frontCover;
    }

    public void setid(String id) {
        if (id == null) id = "";
        this.id = id;
    }

    public void setlabelStr(String labelStr) {
        if (labelStr == null) labelStr = "";
        this.labelStr = labelStr;
    }

    public void setlatest(String latest) {
        if (latest == null) latest = "";
        this.latest = latest;
    }

    public void setname(String name) {
        if (name == null) name = "";
        this.name = name;
    }

    /**
     * Writes the page field, which getpage reads, so a value stored here comes back from getpage.
     */
    public void setpagee(String page) {
        if (page == null) page = "";
        this.page = page;
    }

    public void setpart(String part) {
        if (part == null) part = "";
        this.part = part;
    }

    public void setplayCover(String playCover) {
        if (playCover == null) playCover = "";
        this.playCover = playCover;
    }

    public void setplayQuantity(String playQuantity) {
        if (playQuantity == null) playQuantity = "";
        this.playQuantity = playQuantity;
    }

    public void setplayTime(String playTime) {
        if (playTime == null) playTime = "";
        this.playTime = playTime;
    }

    public void setrecommend(String recommend) {
        if (recommend == null) recommend = "";
        this.recommend = recommend;
    }

    public void setsecond(String second) {
        if (second == null) second = "";
        this.second = second;
    }

    public void setstate(String state) {
        if (state == null) state = "";
        this.state = state;
    }

    /**
     * Writes the summary field, which getsummary returns.
     */
    public void setsummarye(String summary) {
        if (summary == null) summary = "";
        this.summary = summary;
    }

    public void settotalEpisodes(String totalEpisodes) {
        if (totalEpisodes == null) totalEpisodes = "";
        this.totalEpisodes = totalEpisodes;
    }

    public void settype(String type) {
        if (type == null) type = "";
        this.type = type;
    }

    public void setupdateTime(String updateTime) {
        if (updateTime == null) updateTime = "";
        this.updateTime = updateTime;
    }

    public void setweights(String weights) {
        if (weights == null) weights = "";
        this.weights = weights;
    }

    public String getaccountId() {
        return accountId == null ? "" : accountId;
    }

    public String getaccountName() {
        return accountName == null ? "" : accountName;
    }

    public String getavatar() {
        return avatar == null ? "" : avatar;
    }

    public String getcreateTime() {
        return createTime == null ? "" : createTime;
    }

    public String getdramaId() {
        return dramaId == null ? "" : dramaId;
    }

    public String getepisodeId() {
        return episodeId == null ? "" : episodeId;
    }

    public String getfrontCover() {
        return frontCover == null ? "" : frontCover;
    }

    public String getid() {
        return id == null ? "" : id;
    }

    /**
     * Returns the stored reference itself, so any change a caller makes to the list is seen by
     * this object too.
     */
    public List getlabelList() {
        return this.labelList;
    }

    public String getlabelStr() {
        return labelStr == null ? "" : labelStr;
    }

    public String getlatest() {
        return latest == null ? "" : latest;
    }

    public String getname() {
        return name == null ? "" : name;
    }

    public String getpage() {
        return page == null ? "" : page;
    }

    public String getpart() {
        return part == null ? "" : part;
    }

    public String getplayCover() {
        return playCover == null ? "" : playCover;
    }

    public String getplayQuantity() {
        return playQuantity == null ? "" : playQuantity;
    }

    public String getplayTime() {
        return playTime == null ? "" : playTime;
    }

    public String getrecommend() {
        return recommend == null ? "" : recommend;
    }

    /**
     * Reads the second field, the one setsecond writes.
     */
    public String getseconde() {
        return second == null ? "" : second;
    }

    public String getstate() {
        return state == null ? "" : state;
    }

    public String getsummary() {
        return summary == null ? "" : summary;
    }

    public String gettotalEpisodes() {
        return totalEpisodes == null ? "" : totalEpisodes;
    }

    public String gettype() {
        return type == null ? "" : type;
    }

    public String getupdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public String getweights() {
        return weights == null ? "" : weights;
    }

    /**
     * Stores the reference as given, including null. The list is not copied, so later edits by the
     * caller show through getlabelList.
     */
    public void setlabelList(List labelList) {
        this.labelList = labelList;
    }
}
