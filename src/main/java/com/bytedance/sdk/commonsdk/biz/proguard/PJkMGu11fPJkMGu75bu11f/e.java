package com.bytedance.sdk.commonsdk.biz.proguard.PJkMGu11fPJkMGu75bu11f;

import com.bytedance.sdk.commonsdk.biz.proguard.adDetail.AllianceAdFieldDetailGatherer;

/** The ad-detail gatherer {@link AllianceAdFieldDetailGatherer} under another name. */
public class e extends AllianceAdFieldDetailGatherer {
}
