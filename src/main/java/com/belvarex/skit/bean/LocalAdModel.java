/*
 * Holds one ad record: id, weight, status and frequency as longs, and image, name, jump URL,
 * company id and dimensions as text. The fields id, image and name are reached through
 * getAdId/setAdId, getAdimage/setAdimage and getAdname/setAdname, so those accessor names differ
 * from the field names. No value is validated or null-checked; unset longs read 0 and unset text
 * reads null.
 */
package com.belvarex.skit.bean;

public class LocalAdModel {

    private String image;
    /**
     * The four longs share one declaration and all start at 0, so an ad with nothing set reports
     * weight 0, status 0 and frequency 0.
     */
    private long weight,id,status,frequency;
    private String name;
    private String jumpUrl;
    private String companyId;
    private String dimensions;

    //获取广告ID
    public long getAdId() {
        return this.id;
    }
    //获取广告图片地址
    public String getAdimage() {
        return this.image;
    }
    //获取广告权重
    public long getweight() {
        return this.weight;
    }
    //获取广告名字
    public String getAdname() {
        return this.name;
    }
    //获取跳转地址Url
    public String getjumpUrl() {
        return this.jumpUrl;
    }
    //获取广告状态
    public long getstatus() {
        return this.status;
    }
    //获取广告公司ID
    public String getcompanyId() {
        return this.companyId;
    }
    //获取广告周期次数展示
    public long getfrequency() {
        return this.frequency;
    }
    //获取广告尺寸
    public String getdimensions() {
        return this.dimensions;
    }

    /**
     * Writes the id field, which getAdId returns.
     */
    public void setAdId(long id) {
        this.id = id;
    }
    public void setAdimage(String image) {
        this.image = image;
    }
    public void setweight(long weight) {
        this.weight = weight;
    }
    public void setAdname(String name) {
        this.name = name;
    }
    public void setjumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
    public void setstatus(long status) {
        this.status = status;
    }
    public void setcompanyId(String companyId) {
        this.companyId = companyId;
    }
    public void setfrequency(long frequency) {
        this.frequency = frequency;
    }
    public void setdimensions(String dimensions) {
        this.dimensions = dimensions;
    }
}
