package com.bytedance.sdk.commonsdk.biz.proguard.ranfengdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec.BannerAdGatherer;

/** The ad-detail gatherer {@link BannerAdGatherer} under another name. */
public class RanfengBannerDetailGather extends BannerAdGatherer {
}
