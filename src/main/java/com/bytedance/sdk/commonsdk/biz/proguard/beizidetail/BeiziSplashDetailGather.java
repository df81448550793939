package com.bytedance.sdk.commonsdk.biz.proguard.beizidetail;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec2.SplashAdGatherer;

/** The ad-detail gatherer {@link SplashAdGatherer} under another name. */
public class BeiziSplashDetailGather extends SplashAdGatherer {
}
