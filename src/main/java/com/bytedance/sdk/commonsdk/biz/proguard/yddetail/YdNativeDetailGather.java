package com.bytedance.sdk.commonsdk.biz.proguard.yddetail;

import com.bytedance.sdk.commonsdk.biz.proguard.gatherer.NativeDetailGatherer;

/** The ad-detail gatherer {@link NativeDetailGatherer} under another name. */
public class YdNativeDetailGather extends NativeDetailGatherer {
}
