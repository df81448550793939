package com.hz.ad.sdk.api.interstitial;

import android.app.Activity;

import com.hz.ad.sdk.api.base.HZBaseApi;

/**
 * 插屏广告接口（应用层）
 */
public interface HZInterstitialApi extends HZBaseApi {

    void setListener(OnHZInterstitialListener listener);

    void show();

    void show(String hzPlaceId);

    void show(Activity activity);

    void show(Activity activity, String hzPlaceId);
}
