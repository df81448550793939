package com.bytedance.sdk.commonsdk.biz.proguard.biddingfail;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.base.BaseAd2;

import java.util.Map;

/** The shared count of failed biddings per placement and ad source ({@link BaseAd2#biddingFailCount}). */
public final class BiddingFailCounts {

    public static final Map<String, Integer> biddingFailCount = BaseAd2.biddingFailCount;
}
