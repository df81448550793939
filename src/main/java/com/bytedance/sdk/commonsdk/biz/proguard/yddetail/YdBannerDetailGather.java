package com.bytedance.sdk.commonsdk.biz.proguard.yddetail;

import com.bytedance.sdk.commonsdk.biz.proguard.gatherer.BannerDetailGatherer;

/** The ad-detail gatherer {@link BannerDetailGatherer} under another name. */
public class YdBannerDetailGather extends BannerDetailGatherer {
}
