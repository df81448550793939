package com.bytedance.sdk.commonsdk.biz.proguard.ranfengdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec.RewardAdGatherer;

/** The ad-detail gatherer {@link RewardAdGatherer} under another name. */
public class RanfengRewardDetailGather extends RewardAdGatherer {
}
