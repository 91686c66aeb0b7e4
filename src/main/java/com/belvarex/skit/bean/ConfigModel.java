/*
 * Gathers several text settings and three lists into one mutable holder, two lists of
 * ConfigUrlModel and one of strings. Setters store references as given and getters hand them back,
 * so a list shared with a caller is the same object held here, and each field stays null until its
 * setter runs.
 */
package com.belvarex.skit.bean;

import java.util.List;

public class ConfigModel {

    private String aboutUs;
    private String agreement;
    /**
     * androidColumnsList and urlList share the ConfigUrlModel element type but are independent;
     * nothing here merges them or checks for entries present in both.
     */
    private List<ConfigUrlModel> androidColumnsList;
    private String androidDownload;
    private String helpUrl;
    private String iosDownload;
    private String policy;
    /**
     * posterList holds plain strings with no format check; the list is stored exactly as passed,
     * including any null or empty entries.
     */
    private List<String> posterList;
    private String regBackground;
    private List<ConfigUrlModel> urlList;

    public String getAboutUs() {
        return aboutUs;
    }

    public String getAgreement() {
        return agreement;
    }

    public List<ConfigUrlModel> getAndroidColumnsList() {
        return androidColumnsList;
    }

    public String getAndroidDownload() {
        return androidDownload;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public String getIosDownload() {
        return iosDownload;
    }

    public String getPolicy() {
        return policy;
    }

    public List<String> getPosterList() {
        return posterList;
    }

    public String getRegBackground() {
        return regBackground;
    }

    public List<ConfigUrlModel> getUrlList() {
        return urlList;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setAndroidColumnsList(List<ConfigUrlModel> androidColumnsList) {
        this.androidColumnsList = androidColumnsList;
    }

    public void setAndroidDownload(String androidDownload) {
        this.androidDownload = androidDownload;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public void setIosDownload(String iosDownload) {
        this.iosDownload = iosDownload;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setPosterList(List<String> posterList) {
        this.posterList = posterList;
    }

    public void setRegBackground(String regBackground) {
        this.regBackground = regBackground;
    }

    public void setUrlList(List<ConfigUrlModel> urlList) {
        this.urlList = urlList;
    }
}
