package com.bytedance.sdk.commonsdk.biz.proguard.ranfengdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec.InterstitialAdGatherer;

/** The ad-detail gatherer {@link InterstitialAdGatherer} under another name. */
public class RanfengInterstitialDetailGather extends InterstitialAdGatherer {
}
