// Stand-in for the alliance SSP ad SDK's splash load callback.
package com.alliance.ssp.ad.api.splash;

public interface SASplashAdLoadListener {
    void onSplashAdLoad(SASplashAd ad);

    void onResourceLoad();

    void onError(int code, String message);

    void onTimeOut();
}
