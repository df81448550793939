package com.bytedance.sdk.commonsdk.biz.proguard.vliondetail;

import com.bytedance.sdk.commonsdk.biz.proguard.gather.RewardedCalneTec;

/** The ad-detail gatherer {@link RewardedCalneTec} under another name. */
public class VlionRewardedVideoDetailGatherer extends RewardedCalneTec {
}
