// Stand-in for the alliance SSP ad SDK's splash show callback.
package com.alliance.ssp.ad.api.splash;

public interface SASplashAdInteractionListener {
    void onAdShow();

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();
}
