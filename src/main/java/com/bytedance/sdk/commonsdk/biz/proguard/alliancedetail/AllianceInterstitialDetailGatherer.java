package com.bytedance.sdk.commonsdk.biz.proguard.alliancedetail;

import com.bytedance.sdk.commonsdk.biz.proguard.adDetail.AllianceAdDetailGatherer;

/** The ad-detail gatherer {@link AllianceAdDetailGatherer} under another name. */
public class AllianceInterstitialDetailGatherer extends AllianceAdDetailGatherer {
}
