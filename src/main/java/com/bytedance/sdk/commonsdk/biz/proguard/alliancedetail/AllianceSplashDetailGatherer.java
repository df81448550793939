package com.bytedance.sdk.commonsdk.biz.proguard.alliancedetail;

import com.bytedance.sdk.commonsdk.biz.proguard.adDetail.AllianceAdCatchingDetailGatherer;

/** The ad-detail gatherer {@link AllianceAdCatchingDetailGatherer} under another name. */
public class AllianceSplashDetailGatherer extends AllianceAdCatchingDetailGatherer {
}
