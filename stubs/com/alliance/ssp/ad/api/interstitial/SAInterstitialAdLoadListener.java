// Stand-in for the alliance SSP ad SDK's interstitial load callback.
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdLoadListener {
    void onInterstitialAdLoad(SAInterstitialAd ad);

    void onResourceLoad();

    void onError(int code, String message);
}
