package com.bytedance.sdk.commonsdk.biz.proguard.lanmelorgather;

import com.bytedance.sdk.commonsdk.biz.proguard.lanmelorDetail.SplashAdDetailGatherer;

/** The ad-detail gatherer {@link SplashAdDetailGatherer} under another name. */
public class LanmeLorSplashDetailGatherer extends SplashAdDetailGatherer {
}
