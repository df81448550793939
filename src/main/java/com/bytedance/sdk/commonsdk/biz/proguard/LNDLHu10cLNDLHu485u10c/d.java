package com.bytedance.sdk.commonsdk.biz.proguard.LNDLHu10cLNDLHu485u10c;

import com.bytedance.sdk.commonsdk.biz.proguard.gather.SplashCalneTec;

/** The ad-detail gatherer {@link SplashCalneTec} under another name. */
public class d extends SplashCalneTec {
}
