package com.bytedance.sdk.commonsdk.biz.proguard.biddingfail;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.base.YWBaseAd;

import java.util.Map;

/** The shared count of failed biddings per placement and ad source ({@link YWBaseAd#biddingFailCount}). */
public final class BiddingFailCounts {

    public static final Map<String, Integer> biddingFailCount = YWBaseAd.biddingFailCount;
}
