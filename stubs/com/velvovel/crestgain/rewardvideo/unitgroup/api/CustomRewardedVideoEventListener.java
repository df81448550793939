// Stand-in for the mediation SDK's reward video event callback handed to custom reward video adapters.
package com.velvovel.crestgain.rewardvideo.unitgroup.api;

public interface CustomRewardedVideoEventListener {
    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayEnd();

    void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg);

    void onRewardedVideoAdPlayClicked();

    void onReward();

    void onRewardedVideoAdClosed();
}
