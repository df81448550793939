// Stand-in for the alliance SSP ad SDK's loaded banner (shown through SAAllianceAd.showBanner).
package com.alliance.ssp.ad.api.banner;

import com.alliance.ssp.ad.api.StandInAds;

public class SABannerAd {
    private SABannerAdInteractionListener listener;

    public String getECPM() {
        return StandInAds.ECPM;
    }

    public void setBannerAdInteractionListener(SABannerAdInteractionListener listener) {
        this.listener = listener;
    }

    public SABannerAdInteractionListener getBannerAdInteractionListener() {
        return listener;
    }

    public void destroy() {
    }
}
