package com.hz.ad.sdk.api.reward;

import android.app.Activity;

import com.hz.ad.sdk.api.base.HZBaseApi;
import com.hz.ad.sdk.warpper.OnHZRewardVideoWarpperListener;

/**
 * Same shape as HZRewardVideoApi except setListener, which takes the wrapper listener.
 */
public interface HZRewardVideo extends HZBaseApi {

    void setListener(OnHZRewardVideoWarpperListener listener);

    void show();

    void show(String hzPlaceId);

    void show(Activity activity);

    void show(Activity activity, String hzPlaceId);
}
