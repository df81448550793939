package com.bytedance.sdk.commonsdk.biz.proguard.R2Hj8u11bR2Hj8u977u11b;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec.BannerAdGatherer;

/** The ad-detail gatherer {@link BannerAdGatherer} under another name. */
public class c extends BannerAdGatherer {
}
