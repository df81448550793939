package com.bytedance.sdk.commonsdk.biz.proguard.yddetail;

import com.bytedance.sdk.commonsdk.biz.proguard.gatherer.InterstitialDetailGatherer;

/** The ad-detail gatherer {@link InterstitialDetailGatherer} under another name. */
public class YdInterstitialDetailGather extends InterstitialDetailGatherer {
}
