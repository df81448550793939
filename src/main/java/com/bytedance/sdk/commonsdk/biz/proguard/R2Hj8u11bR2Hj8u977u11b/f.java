package com.bytedance.sdk.commonsdk.biz.proguard.R2Hj8u11bR2Hj8u977u11b;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec.NativeAdGatherer;

/** The ad-detail gatherer {@link NativeAdGatherer} under another name. */
public class f extends NativeAdGatherer {
}
