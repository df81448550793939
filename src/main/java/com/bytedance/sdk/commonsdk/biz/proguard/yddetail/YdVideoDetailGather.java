package com.bytedance.sdk.commonsdk.biz.proguard.yddetail;

import com.bytedance.sdk.commonsdk.biz.proguard.gatherer.VideoDetailGatherer;

/** The ad-detail gatherer {@link VideoDetailGatherer} under another name. */
public class YdVideoDetailGather extends VideoDetailGatherer {
}
