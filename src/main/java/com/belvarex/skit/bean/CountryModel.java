/*
 * Read-only country entry: name, zhName, areaCode and countryImageUrl are filled only from
 * outside, as there are no setters or constructor, and @Keep keeps the class and its members from
 * being stripped or renamed.
 */
package com.belvarex.skit.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A country or region with its dialling code, from sms/support/country.
 */
@Keep
public class CountryModel implements Serializable {

    private String name;
    private String zhName;
    private String areaCode;
    private String countryImageUrl;

    public String getName() {
        return name;
    }

    public String getZhName() {
        return zhName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCountryImageUrl() {
        return countryImageUrl;
    }
}
