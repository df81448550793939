package com.bytedance.sdk.commonsdk.biz.proguard.bidding;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.base.YWBaseAd;

import java.util.Map;

/** The failed-bidding counts per placement id + ad source (the same map every ad keeps). */
public class BiddingCache {
    public static final Map<String, Integer> biddingFailCount = YWBaseAd.biddingFailCount;
}
