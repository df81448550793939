package com.hz.ad.sdk.api.interstitial;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * 插屏广告监听器
 */
public interface OnHZInterstitialListener {

    void onInterstitialLoaded();

    void onInterstitialLoadFailed(HZAdError error);

    void onInterstitialShown(HZAdInfo adInfo);

    void onInterstitialShowFailed(HZAdError error);

    void onInterstitialClicked();

    /**
     * 视频插屏播放结束
     */
    void onInterstitialEnd();

    void onSkip();

    void onInterstitialClosed();
}
