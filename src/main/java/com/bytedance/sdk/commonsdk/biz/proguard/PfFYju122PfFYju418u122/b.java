package com.bytedance.sdk.commonsdk.biz.proguard.PfFYju122PfFYju418u122;

import com.bytedance.sdk.commonsdk.biz.proguard.lanmelorDetail.InterstitialAdQuietDetailGatherer;

/** The ad-detail gatherer {@link InterstitialAdQuietDetailGatherer} under another name. */
public class b extends InterstitialAdQuietDetailGatherer {
}
