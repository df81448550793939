package com.bytedance.sdk.commonsdk.biz.proguard.lanmelorgather;

import com.bytedance.sdk.commonsdk.biz.proguard.lanmelorDetail.InterstitialAdDetailGatherer;

/** The ad-detail gatherer {@link InterstitialAdDetailGatherer} under another name. */
public class LanmeLorInterstitialDetailGatherer extends InterstitialAdDetailGatherer {
}
