package com.bytedance.sdk.commonsdk.biz.proguard.zA81u4a4zA81u53au4a4;

import com.bytedance.sdk.commonsdk.biz.proguard.adsdetail.NativeUnifiedGatherer;

/** The ad-detail gatherer {@link NativeUnifiedGatherer} under another name. */
public class a extends NativeUnifiedGatherer {
}
