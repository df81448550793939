package com.bytedance.sdk.commonsdk.biz.proguard.alliancedetail;

import com.alliance.ssp.ad.api.banner.SABannerAd;
import com.bytedance.sdk.commonsdk.biz.proguard.adDetail.AllianceAdDeepDetailGatherer;

import java.util.Map;

/** The ad-detail gatherer {@link AllianceAdDeepDetailGatherer} under another name, banners included. */
public class AllianceBannerDetailGatherer extends AllianceAdDeepDetailGatherer {

    public Map gatherBannerAd(SABannerAd ad) {
        return gatherBanner(ad);
    }
}
