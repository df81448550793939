package com.hz.ad.sdk.api.splash;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * 开屏广告监听器
 */
public interface OnHZSplashListener {

    /**
     * @param isTimeout whether the load came back after the splash wait ran out
     */
    void onSplashLoaded(boolean isTimeout);

    void onSplashLoadFailed(HZAdError error);

    void onSplashShown(HZAdInfo adInfo);

    void onSplashShowFailed(HZAdError error);

    void onSplashClicked();

    void onSplashSkip();

    void onSplashClosed();
}
