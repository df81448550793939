package com.bytedance.sdk.commonsdk.biz.proguard.alliancedetail;

import com.bytedance.sdk.commonsdk.biz.proguard.adDetail.MaterialDetailGatherer;

/** The ad-detail gatherer {@link MaterialDetailGatherer} under another name. */
public class AllianceMaterialDetailGatherer extends MaterialDetailGatherer {
}
