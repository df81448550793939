/*
 * Callbacks for one ad's lifecycle: load, show, click, playback, reward and close; close and
 * reward carry a gold amount.
 */
package com.hz.wzsdk.core.ad;

public interface OnHzAdListener {
    void onAdLoaded();

    void onAdLoadFailed(WZAdError error);

    /**
     * 广告展示失败
     *
     * @param adError
     */
    void onAdShowFailed(WZAdError adError);

    void onAdShown(WzAdInfo adInfo);

    void onAdClicked();

    void onAdClosed(long rewardGold);

    void onReward(long rewardGold);

    void onAdPlayComplete();

    void onAdPlayError();


}
