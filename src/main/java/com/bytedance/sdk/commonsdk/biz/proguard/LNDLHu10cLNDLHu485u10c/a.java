package com.bytedance.sdk.commonsdk.biz.proguard.LNDLHu10cLNDLHu485u10c;

import com.bytedance.sdk.commonsdk.biz.proguard.gather.InterstitialCalneTec;

/** The ad-detail gatherer {@link InterstitialCalneTec} under another name. */
public class a extends InterstitialCalneTec {
}
