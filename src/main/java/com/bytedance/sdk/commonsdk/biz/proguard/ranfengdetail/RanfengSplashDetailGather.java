package com.bytedance.sdk.commonsdk.biz.proguard.ranfengdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec.SplashAdGatherer;

/** The ad-detail gatherer {@link SplashAdGatherer} under another name. */
public class RanfengSplashDetailGather extends SplashAdGatherer {
}
