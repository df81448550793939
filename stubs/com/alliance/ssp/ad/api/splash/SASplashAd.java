// Stand-in for the alliance SSP ad SDK's loaded splash ad (shown through SAAllianceAd.showSplash).
package com.alliance.ssp.ad.api.splash;

import com.alliance.ssp.ad.api.StandInAds;

public class SASplashAd {
    private SASplashAdInteractionListener listener;

    public String getECPM() {
        return StandInAds.ECPM;
    }

    public void setSplashAdInteractionListener(SASplashAdInteractionListener listener) {
        this.listener = listener;
    }

    public SASplashAdInteractionListener getSplashAdInteractionListener() {
        return listener;
    }

    public void destroy() {
    }
}
