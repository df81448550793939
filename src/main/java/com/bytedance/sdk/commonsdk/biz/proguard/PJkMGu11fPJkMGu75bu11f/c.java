package com.bytedance.sdk.commonsdk.biz.proguard.PJkMGu11fPJkMGu75bu11f;

import com.alliance.ssp.ad.api.banner.SABannerAd;
import com.bytedance.sdk.commonsdk.biz.proguard.adDetail.AllianceAdDeepDetailGatherer;

import java.util.Map;

/** The ad-detail gatherer {@link AllianceAdDeepDetailGatherer} under another name, banners included. */
public class c extends AllianceAdDeepDetailGatherer {

    public Map fjJQ4lĄfjJQ4lৌĄ(SABannerAd ad) {
        return gatherBanner(ad);
    }
}
