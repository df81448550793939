package com.bytedance.sdk.commonsdk.biz.proguard.beizidetail;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec2.NativeAdGatherer;

/** The ad-detail gatherer {@link NativeAdGatherer} under another name. */
public class BeiziNativeDetailGather extends NativeAdGatherer {
}
