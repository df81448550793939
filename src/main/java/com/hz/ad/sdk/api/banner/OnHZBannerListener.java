package com.hz.ad.sdk.api.banner;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * banner 广告监听器
 */
public interface OnHZBannerListener {

    void onBannerLoaded();

    void onBannerLoadFailed(HZAdError error);

    void onBannerShown(HZAdInfo adInfo);

    void onBannerShowFailed(HZAdError error);

    void onBannerClicked();

    void onBannerClosed();
}
