package com.hz.ad.sdk.api.full;

import android.app.Activity;

import com.hz.ad.sdk.api.base.HZBaseApi;

/**
 * 全屏视频广告接口（应用层）
 */
public interface HZFullVideoApi extends HZBaseApi {

    void setListener(OnHZFullVideoListener listener);

    void show();

    void show(String hzPlaceId);

    void show(Activity activity);

    void show(Activity activity, String hzPlaceId);
}
