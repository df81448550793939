package com.bytedance.sdk.commonsdk.biz.proguard.R2Hj8u11bR2Hj8u977u11b;

import com.bytedance.sdk.commonsdk.biz.proguard.calnetec.RewardAdGatherer;

/** The ad-detail gatherer {@link RewardAdGatherer} under another name. */
public class d extends RewardAdGatherer {
}
