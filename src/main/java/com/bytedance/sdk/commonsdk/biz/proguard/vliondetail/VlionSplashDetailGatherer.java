package com.bytedance.sdk.commonsdk.biz.proguard.vliondetail;

import com.bytedance.sdk.commonsdk.biz.proguard.gather.SplashCalneTec;

/** The ad-detail gatherer {@link SplashCalneTec} under another name. */
public class VlionSplashDetailGatherer extends SplashCalneTec {
}
