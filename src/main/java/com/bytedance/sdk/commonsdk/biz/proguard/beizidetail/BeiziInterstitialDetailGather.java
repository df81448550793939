package com.bytedance.sdk.commonsdk.biz.proguard.beizidetail;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec2.InterstitialAdGatherer;

/** The ad-detail gatherer {@link InterstitialAdGatherer} under another name. */
public class BeiziInterstitialDetailGather extends InterstitialAdGatherer {
}
