package com.bytedance.sdk.commonsdk.biz.proguard.yddetail;

import com.bytedance.sdk.commonsdk.biz.proguard.gatherer.SpreadDetailGatherer;

/** The ad-detail gatherer {@link SpreadDetailGatherer} under another name. */
public class YdSpreadDetailGather extends SpreadDetailGatherer {
}
