/*
 * Callbacks for a voice ad. Load success and reward both pass an adSign string, and reward adds a
 * reward sign and a reward value. Failures arrive as HZAdError, whose VOICE_AD_ constants cover
 * the voice error codes.
 */
package com.hz.ad.sdk.api.voice;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

public interface OnHzVoiceAdListener {

    /**
     * 广告加载成功
     */
    void onVoiceAdLoaded(String adSign);

    /**
     * 广告加载失败
     */
    void onVoiceAdLoadFailed(HZAdError error);

    /**
     * 广告显示成功
     */
    void onVoiceAdShown(HZAdInfo adInfo);

    /**
     * 广告显示失败
     */
    void onVoiceAdShowFailed(HZAdError error);

    /**
     * 广告奖励回调
     */
    void onVoiceAdRewardVerify(String adSign, String rewardSign, String rewardValue);

    /**
     * 广告关闭时调用
     */
    void onVoiceAdClosed();
}
