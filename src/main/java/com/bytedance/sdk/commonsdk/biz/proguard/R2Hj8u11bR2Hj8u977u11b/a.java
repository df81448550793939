package com.bytedance.sdk.commonsdk.biz.proguard.R2Hj8u11bR2Hj8u977u11b;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec.InterstitialAdGatherer;

/** The ad-detail gatherer {@link InterstitialAdGatherer} under another name. */
public class a extends InterstitialAdGatherer {
}
