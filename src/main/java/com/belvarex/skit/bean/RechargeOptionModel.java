/*
 * One class serves both the reply and its options: the reply fills vipUrl, privacyUrl and the two
 * lists, while each list element fills configId through originalPrice, leaving the other fields
 * null or zero. All values are read-only, as nothing here sets them.
 */
package com.belvarex.skit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The recharge centre's reply (vipUrl, privacyUrl, vipList, beanList) and each option in its lists
 * (configId, name, labelName, price, originalPrice).
 */
public class RechargeOptionModel implements Serializable {

    private long configId;
    private String name;
    private String labelName;
    private String price;
    private String originalPrice;
    private String vipUrl;
    private String privacyUrl;
    /**
     * Elements are instances of this same class; a list stays null when the reply does not fill
     * it.
     */
    private List<RechargeOptionModel> vipList;
    private List<RechargeOptionModel> beanList;

    public long getConfigId() {
        return configId;
    }

    public String getName() {
        return name;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public List<RechargeOptionModel> getVipList() {
        return vipList;
    }

    public List<RechargeOptionModel> getBeanList() {
        return beanList;
    }
}
