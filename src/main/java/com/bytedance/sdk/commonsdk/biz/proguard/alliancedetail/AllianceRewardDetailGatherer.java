package com.bytedance.sdk.commonsdk.biz.proguard.alliancedetail;

import com.bytedance.sdk.commonsdk.biz.proguard.adDetail.AllianceAdFieldDetailGatherer;

/** The ad-detail gatherer {@link AllianceAdFieldDetailGatherer} under another name. */
public class AllianceRewardDetailGatherer extends AllianceAdFieldDetailGatherer {
}
