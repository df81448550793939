// Stand-in for the mediation SDK's reward video callback.
package com.velvovel.crestgain.rewardvideo.api;

import com.velvovel.crestgain.core.api.AdError;
import com.velvovel.crestgain.core.api.CMCAdInfo;

public interface CMCRewardVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError adError);

    void onRewardedVideoAdPlayStart(CMCAdInfo adInfo);

    void onRewardedVideoAdPlayEnd(CMCAdInfo adInfo);

    void onRewardedVideoAdPlayFailed(AdError adError, CMCAdInfo adInfo);

    void onRewardedVideoAdClosed(CMCAdInfo adInfo);

    void onRewardedVideoAdPlayClicked(CMCAdInfo adInfo);

    void onReward(CMCAdInfo adInfo);
}
