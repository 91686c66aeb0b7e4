package com.belvarex.skit.bean;

import java.io.Serializable;

/**
 * A product of the points shop: image, name, price in points and how many bought it.
 */
public class ExchangeProductModel implements Serializable {

    private String img;
    private String name;
    private String price;
    private String salesVolume;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSalesVolume() {
        return salesVolume;
    }
}
