/*
 * Holds an original price and a current price as a serializable value object with plain getters
 * and setters.
 */
package com.hz.wzsdk.ad.content.entity;

import java.io.Serializable;

public class ContentAdParams implements Serializable {

    private double originPrice;

    private double price;

    public double getOriginPrice() {
        return originPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
