package com.bytedance.sdk.commonsdk.biz.proguard.lanmelorgather;

import com.bytedance.sdk.commonsdk.biz.proguard.lanmelorDetail.InterstitialAdQuietDetailGatherer;

/** The ad-detail gatherer {@link InterstitialAdQuietDetailGatherer} under another name. */
public class LanmeLorRewardDetailGatherer extends InterstitialAdQuietDetailGatherer {
}
