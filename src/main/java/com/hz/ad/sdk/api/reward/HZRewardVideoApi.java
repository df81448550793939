package com.hz.ad.sdk.api.reward;

import android.app.Activity;

import com.hz.ad.sdk.api.base.HZBaseApi;

/**
 * 激励视频广告接口（应用层）
 */
public interface HZRewardVideoApi extends HZBaseApi {

    void setListener(OnHZRewardVideoListener listener);

    void show();

    void show(String hzPlaceId);

    void show(Activity activity);

    void show(Activity activity, String hzPlaceId);
}
