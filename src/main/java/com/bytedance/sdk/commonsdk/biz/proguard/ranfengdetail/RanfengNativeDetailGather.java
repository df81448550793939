package com.bytedance.sdk.commonsdk.biz.proguard.ranfengdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec.NativeAdGatherer;

/** The ad-detail gatherer {@link NativeAdGatherer} under another name. */
public class RanfengNativeDetailGather extends NativeAdGatherer {
}
