// Stand-in for the alliance SSP ad SDK's interstitial video callback.
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdVideoListener {
    void onVideoLoad();

    void onVideoStartPlay();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(int code, String message);
}
