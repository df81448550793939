package com.bytedance.sdk.commonsdk.biz.proguard.gdtdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.adsdetail.NativeExpressGatherer;

/** The ad-detail gatherer {@link NativeExpressGatherer} under another name. */
public class GdtNativeExpressDetailGather extends NativeExpressGatherer {
}
