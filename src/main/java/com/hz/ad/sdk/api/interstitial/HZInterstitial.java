package com.hz.ad.sdk.api.interstitial;

import android.app.Activity;

import com.hz.ad.sdk.api.base.HZBaseApi;
import com.hz.ad.sdk.warpper.OnHZInterstitialWarpperListener;

/**
 * Same shape as HZInterstitialApi except setListener, which takes the wrapper listener.
 */
public interface HZInterstitial extends HZBaseApi {

    void setListener(OnHZInterstitialWarpperListener listener);

    void show();

    void show(String hzPlaceId);

    void show(Activity activity);

    void show(Activity activity, String hzPlaceId);
}
