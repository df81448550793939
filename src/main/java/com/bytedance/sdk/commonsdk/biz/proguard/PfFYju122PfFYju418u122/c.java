package com.bytedance.sdk.commonsdk.biz.proguard.PfFYju122PfFYju418u122;

import com.bytedance.sdk.commonsdk.biz.proguard.lanmelorDetail.InterstitialAdDetailGatherer;

/** The ad-detail gatherer {@link InterstitialAdDetailGatherer} under another name. */
public class c extends InterstitialAdDetailGatherer {
}
