package com.bytedance.sdk.commonsdk.biz.proguard.cEwzu125cEwzu8f8u125;

import com.bytedance.sdk.commonsdk.biz.proguard.gatherer.NativeDetailGatherer;

/** The ad-detail gatherer {@link NativeDetailGatherer} under another name. */
public class e extends NativeDetailGatherer {
}
