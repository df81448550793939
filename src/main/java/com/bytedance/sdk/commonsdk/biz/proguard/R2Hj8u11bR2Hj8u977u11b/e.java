package com.bytedance.sdk.commonsdk.biz.proguard.R2Hj8u11bR2Hj8u977u11b;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec.SplashAdGatherer;

/** The ad-detail gatherer {@link SplashAdGatherer} under another name. */
public class e extends SplashAdGatherer {
}
