/*
 * Plain mutable data holder. Each private field is read and written through a matching getter and
 * setter that pass the value straight through with no checks or conversion, so whatever a caller
 * or deserializer puts in comes back unchanged.
 */
package com.belvarex.skit.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives one from the
 * class structure. Adding, removing or retyping fields changes it and stops older serialized
 * instances from being read back.
 */
public class VersionModel implements Serializable {

    /**
     * Until set, the int fields read as 0, the String fields as null and the boolean fields as
     * false.
     */
    private int app;
    private int code;
    private int ctime;
    private String desc;
    private int forcecode;
    private String number;
    private int size;
    private boolean status;
    private boolean type;
    private String url;
    private int vid;

    public int getApp() {
        return app;
    }

    public void setApp(int app) {
        this.app = app;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getForcecode() {
        return forcecode;
    }

    public void setForcecode(int forcecode) {
        this.forcecode = forcecode;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }
}
