package com.bytedance.sdk.commonsdk.biz.proguard.LNDLHu10cLNDLHu485u10c;

import com.bytedance.sdk.commonsdk.biz.proguard.gather.RewardedCalneTec;

/** The ad-detail gatherer {@link RewardedCalneTec} under another name. */
public class e extends RewardedCalneTec {
}
