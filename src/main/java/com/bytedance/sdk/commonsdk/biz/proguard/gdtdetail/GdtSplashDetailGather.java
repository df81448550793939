package com.bytedance.sdk.commonsdk.biz.proguard.gdtdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.adsdetail.SplashDetailGather;

/** The ad-detail gatherer {@link SplashDetailGather} under another name. */
public class GdtSplashDetailGather extends SplashDetailGather {
}
