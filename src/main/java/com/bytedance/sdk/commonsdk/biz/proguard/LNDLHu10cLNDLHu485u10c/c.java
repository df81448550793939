package com.bytedance.sdk.commonsdk.biz.proguard.LNDLHu10cLNDLHu485u10c;

import com.bytedance.sdk.commonsdk.biz.proguard.gather.BannerCalneTec;

/** The ad-detail gatherer {@link BannerCalneTec} under another name. */
public class c extends BannerCalneTec {
}
