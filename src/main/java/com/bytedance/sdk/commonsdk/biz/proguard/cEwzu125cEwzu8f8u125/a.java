package com.bytedance.sdk.commonsdk.biz.proguard.cEwzu125cEwzu8f8u125;

import com.bytedance.sdk.commonsdk.biz.proguard.gatherer.InterstitialDetailGatherer;

/** The ad-detail gatherer {@link InterstitialDetailGatherer} under another name. */
public class a extends InterstitialDetailGatherer {
}
