// Stand-in for the alliance SSP ad SDK's interstitial show callback.
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdInteractionListener {
    void onAdShow();

    void onAdClick();

    void onSkippedVideo();

    void onAdDismiss();

    void onAdError(int code, String message);
}
