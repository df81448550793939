package com.hz.ad.sdk.api.novel;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * 小说激励广告监听器
 */
public interface OnHzNovelAdListener {

    void onNovelAdLoaded();

    void onNovelAdLoadFailed(HZAdError error);

    void onNovelAdShown(HZAdInfo adInfo);

    void onNovelAdShowFailed(HZAdError error);

    void onNovelAdClick();

    void onNovelAdComplete();

    void onNovelAdSkipped();

    void onNovelAdRewardVerify();

    void onNovelAdClosed();
}
