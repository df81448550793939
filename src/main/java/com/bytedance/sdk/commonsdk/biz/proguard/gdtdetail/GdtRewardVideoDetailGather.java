package com.bytedance.sdk.commonsdk.biz.proguard.gdtdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.adsdetail.RewardVideoDetailGather;

/** The ad-detail gatherer {@link RewardVideoDetailGather} under another name. */
public class GdtRewardVideoDetailGather extends RewardVideoDetailGather {
}
