package com.bytedance.sdk.commonsdk.biz.proguard.cEwzu125cEwzu8f8u125;

import com.bytedance.sdk.commonsdk.biz.proguard.gatherer.SpreadDetailGatherer;

/** The ad-detail gatherer {@link SpreadDetailGatherer} under another name. */
public class c extends SpreadDetailGatherer {
}
