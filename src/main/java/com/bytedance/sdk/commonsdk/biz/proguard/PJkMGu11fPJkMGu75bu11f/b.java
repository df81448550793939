package com.bytedance.sdk.commonsdk.biz.proguard.PJkMGu11fPJkMGu75bu11f;

import com.bytedance.sdk.commonsdk.biz.proguard.adDetail.AllianceAdDetailGatherer;

/** The ad-detail gatherer {@link AllianceAdDetailGatherer} under another name. */
public class b extends AllianceAdDetailGatherer {
}
