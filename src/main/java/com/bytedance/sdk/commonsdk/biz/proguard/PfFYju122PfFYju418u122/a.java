package com.bytedance.sdk.commonsdk.biz.proguard.PfFYju122PfFYju418u122;

import com.bytedance.sdk.commonsdk.biz.proguard.lanmelorDetail.SplashAdDetailGatherer;

/** The ad-detail gatherer {@link SplashAdDetailGatherer} under another name. */
public class a extends SplashAdDetailGatherer {
}
