// Stand-in for the alliance SSP ad SDK's loaded interstitial (shown through SAAllianceAd.showInterstitial).
package com.alliance.ssp.ad.api.interstitial;

import com.alliance.ssp.ad.api.StandInAds;

public class SAInterstitialAd {
    private SAInterstitialAdInteractionListener listener;
    private SAInterstitialAdVideoListener videoListener;

    public String getECPM() {
        return StandInAds.ECPM;
    }

    public void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public SAInterstitialAdInteractionListener getInterstitialAdInteractionListener() {
        return listener;
    }

    public void setInterstitialAdVideoListener(SAInterstitialAdVideoListener listener) {
        videoListener = listener;
    }

    public SAInterstitialAdVideoListener getInterstitialAdVideoListener() {
        return videoListener;
    }

    public void destroy() {
    }
}
