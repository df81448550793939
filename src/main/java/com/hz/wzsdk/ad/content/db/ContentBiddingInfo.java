package com.hz.wzsdk.ad.content.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One content-ad bid outcome (table ContentBiddingInfo in ContentBiddingDb). Records of one load
 * share the same batch.
 */
@Entity
public class ContentBiddingInfo {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String adProviderName;
    private String adUniqueId;
    private String contentClass;
    private String beforeDiscountEcpm;
    private String afterDiscountEcpm;
    private double discountRatio;
    /**
     * 1 won the bidding, 0 lost.
     */
    private int competitiveType;
    /**
     * 1 shown, 0 not shown.
     */
    private int displayType;
    private long batch;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAdProviderName() {
        return adProviderName;
    }

    public void setAdProviderName(String adProviderName) {
        this.adProviderName = adProviderName;
    }

    public String getAdUniqueId() {
        return adUniqueId;
    }

    public void setAdUniqueId(String adUniqueId) {
        this.adUniqueId = adUniqueId;
    }

    public String getContentClass() {
        return contentClass;
    }

    public void setContentClass(String contentClass) {
        this.contentClass = contentClass;
    }

    public String getBeforeDiscountEcpm() {
        return beforeDiscountEcpm;
    }

    public void setBeforeDiscountEcpm(String beforeDiscountEcpm) {
        this.beforeDiscountEcpm = beforeDiscountEcpm;
    }

    public String getAfterDiscountEcpm() {
        return afterDiscountEcpm;
    }

    public void setAfterDiscountEcpm(String afterDiscountEcpm) {
        this.afterDiscountEcpm = afterDiscountEcpm;
    }

    public double getDiscountRatio() {
        return discountRatio;
    }

    public void setDiscountRatio(double discountRatio) {
        this.discountRatio = discountRatio;
    }

    public int getCompetitiveType() {
        return competitiveType;
    }

    public void setCompetitiveType(int competitiveType) {
        this.competitiveType = competitiveType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public long getBatch() {
        return batch;
    }

    public void setBatch(long batch) {
        this.batch = batch;
    }
}
