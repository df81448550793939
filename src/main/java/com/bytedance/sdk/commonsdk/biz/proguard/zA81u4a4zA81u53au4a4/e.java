package com.bytedance.sdk.commonsdk.biz.proguard.zA81u4a4zA81u53au4a4;

import com.bytedance.sdk.commonsdk.biz.proguard.adsdetail.SplashDetailGather;

/** The ad-detail gatherer {@link SplashDetailGather} under another name. */
public class e extends SplashDetailGather {
}
