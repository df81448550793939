package com.bytedance.sdk.commonsdk.biz.proguard.PJkMGu11fPJkMGu75bu11f;

import com.bytedance.sdk.commonsdk.biz.proguard.adDetail.AllianceAdCatchingDetailGatherer;

/** The ad-detail gatherer {@link AllianceAdCatchingDetailGatherer} under another name. */
public class d extends AllianceAdCatchingDetailGatherer {
}
