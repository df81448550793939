package com.bytedance.sdk.commonsdk.biz.proguard.zA81u4a4zA81u53au4a4;

import com.bytedance.sdk.commonsdk.biz.proguard.adsdetail.RewardVideoDetailGather;

/** The ad-detail gatherer {@link RewardVideoDetailGather} under another name. */
public class d extends RewardVideoDetailGather {
}
