package com.bytedance.sdk.commonsdk.biz.proguard.cEwzu125cEwzu8f8u125;

import com.bytedance.sdk.commonsdk.biz.proguard.gatherer.BannerDetailGatherer;

/** The ad-detail gatherer {@link BannerDetailGatherer} under another name. */
public class b extends BannerDetailGatherer {
}
