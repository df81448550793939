package com.bytedance.sdk.commonsdk.biz.proguard.vliondetail;

import com.bytedance.sdk.commonsdk.biz.proguard.gather.BannerCalneTec;

/** The ad-detail gatherer {@link BannerCalneTec} under another name. */
public class VlionBannerDetailGatherer extends BannerCalneTec {
}
