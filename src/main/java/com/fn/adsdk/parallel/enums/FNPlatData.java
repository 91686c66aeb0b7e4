/*
 * Holds an ad type, id and key with getters but no setters; the private constructor means
 * instances come only from getInstance.
 */
package com.fn.adsdk.parallel.enums;

/**
 * desc   :  Ad platform param
 */
public class FNPlatData {

    private AdType type;

    private String id;

    private String key;

    /**
     * No argument is checked, so null values are stored as given.
     */
    public static FNPlatData getInstance(AdType type, String id, String key) {
        FNPlatData data = new FNPlatData();
        data.id = id;
        data.key = key;
        data.type = type;
        return data;
    }

    private FNPlatData() {
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public AdType getType() {
        return type;
    }
}
