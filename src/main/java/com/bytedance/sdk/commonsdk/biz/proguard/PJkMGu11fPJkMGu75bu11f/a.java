package com.bytedance.sdk.commonsdk.biz.proguard.PJkMGu11fPJkMGu75bu11f;

import com.bytedance.sdk.commonsdk.biz.proguard.adDetail.MaterialDetailGatherer;

/** The ad-detail gatherer {@link MaterialDetailGatherer} under another name. */
public class a extends MaterialDetailGatherer {
}
