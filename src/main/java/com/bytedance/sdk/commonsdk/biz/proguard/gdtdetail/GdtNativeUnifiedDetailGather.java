package com.bytedance.sdk.commonsdk.biz.proguard.gdtdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.adsdetail.NativeUnifiedGatherer;

/** The ad-detail gatherer {@link NativeUnifiedGatherer} under another name. */
public class GdtNativeUnifiedDetailGather extends NativeUnifiedGatherer {
}
