package com.bytedance.sdk.commonsdk.biz.proguard.gdtdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.adsdetail.InterstitialDetailGather;

/** The ad-detail gatherer {@link InterstitialDetailGather} under another name. */
public class GdtInterstitialDetailGather extends InterstitialDetailGather {
}
