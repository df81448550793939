package com.bytedance.sdk.commonsdk.biz.proguard.cEwzu125cEwzu8f8u125;

import com.bytedance.sdk.commonsdk.biz.proguard.gatherer.VideoDetailGatherer;

/** The ad-detail gatherer {@link VideoDetailGatherer} under another name. */
public class d extends VideoDetailGatherer {
}
