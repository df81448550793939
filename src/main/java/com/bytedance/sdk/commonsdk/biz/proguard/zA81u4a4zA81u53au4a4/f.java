package com.bytedance.sdk.commonsdk.biz.proguard.zA81u4a4zA81u53au4a4;

import com.bytedance.sdk.commonsdk.biz.proguard.adsdetail.InterstitialDetailGather;

/** The ad-detail gatherer {@link InterstitialDetailGather} under another name. */
public class f extends InterstitialDetailGather {
}
