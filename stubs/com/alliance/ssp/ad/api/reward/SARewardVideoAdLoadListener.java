// Stand-in for the alliance SSP ad SDK's reward video load callback.
package com.alliance.ssp.ad.api.reward;

public interface SARewardVideoAdLoadListener {
    void onRewardVideoAdLoad(SARewardVideoAd ad);

    void onResourceLoad();

    void onError(int code, String message);
}
