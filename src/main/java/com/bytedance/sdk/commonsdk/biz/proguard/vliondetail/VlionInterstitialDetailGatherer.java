package com.bytedance.sdk.commonsdk.biz.proguard.vliondetail;

import com.bytedance.sdk.commonsdk.biz.proguard.gather.InterstitialCalneTec;

/** The ad-detail gatherer {@link InterstitialCalneTec} under another name. */
public class VlionInterstitialDetailGatherer extends InterstitialCalneTec {
}
