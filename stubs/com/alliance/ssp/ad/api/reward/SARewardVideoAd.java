// Stand-in for the alliance SSP ad SDK's loaded reward video (shown through SAAllianceAd.showRewardAd).
package com.alliance.ssp.ad.api.reward;

import com.alliance.ssp.ad.api.StandInAds;

public class SARewardVideoAd {
    private SARewardVideoAdInteractionListener listener;

    public String getECPM() {
        return StandInAds.ECPM;
    }

    public void setRewardVideoAdInteractionListener(SARewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public SARewardVideoAdInteractionListener getRewardVideoAdInteractionListener() {
        return listener;
    }

    public void destroy() {
    }
}
