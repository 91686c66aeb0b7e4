/*
 * Holds one message: a long id, title, content, creation time as text, a details URL and an int
 * read flag. Accessors pass values straight through with no null handling or validation.
 */
package com.belvarex.skit.bean;

public class MessageModel {

    private String content;
    private String createTime;
    private String detailsUrl;
    /**
     * long id, 0 when unset.
     */
    private long newsId;
    /**
     * int flag, 0 until setReadFlag is called; the class puts no limit on its values.
     */
    private int readFlag;
    private String title;

    public String getContent() {
        return content;
    }
    public String getCreateTime() {
        return createTime;
    }
    public String getDetailsUrl() {
        return detailsUrl;
    }
    public long getNewsId() {
        return newsId;
    }
    public int getReadFlag() {
        return readFlag;
    }
    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }
    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }
    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
