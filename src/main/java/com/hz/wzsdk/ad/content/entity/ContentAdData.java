package com.hz.wzsdk.ad.content.entity;

import java.io.Serializable;

/**
 * One bid of a content ad source: the network, the task (ad unique id), the original price and the
 * discounted bidding price that competes with the code-slot ad.
 */
public class ContentAdData implements Serializable {

    private String networkId;
    private String networkName;
    private String taskId;
    private String desc;
    /**
     * Price after the discount rate, compared against the code-slot ad's eCPM.
     */
    private String biddingPrice;
    /**
     * Price before the discount.
     */
    private String price;
    /**
     * Discount rate; 1 means no discount.
     */
    private double rate = 1;

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBiddingPrice() {
        return biddingPrice;
    }

    public void setBiddingPrice(String biddingPrice) {
        this.biddingPrice = biddingPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
