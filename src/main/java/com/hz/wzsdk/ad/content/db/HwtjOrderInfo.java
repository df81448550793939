package com.hz.wzsdk.ad.content.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One good-article (HWTJ) order, keyed by the ad unique id the article page reports with its eCPM
 * (table HwtjOrderInfo in HwtjOrderDb).
 */
@Entity
public class HwtjOrderInfo {
    @PrimaryKey
    @NonNull
    private String adUniqueId = "";
    private String ecpm;

    @NonNull
    public String getAdUniqueId() {
        return adUniqueId;
    }

    public void setAdUniqueId(@NonNull String adUniqueId) {
        this.adUniqueId = adUniqueId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }
}
