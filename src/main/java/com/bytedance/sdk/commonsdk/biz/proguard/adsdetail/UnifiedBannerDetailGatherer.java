package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail;

/** Detail gatherer of the unified banner view; the gathering is BannerGatherer's. */
public class UnifiedBannerDetailGatherer extends BannerGatherer {
}
