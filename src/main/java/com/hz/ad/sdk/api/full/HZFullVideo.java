package com.hz.ad.sdk.api.full;

import android.app.Activity;

import com.hz.ad.sdk.api.base.HZBaseApi;
import com.hz.ad.sdk.warpper.OnHZFullVideoWarpperListener;

/**
 * Same shape as HZFullVideoApi except setListener, which takes the wrapper listener.
 */
public interface HZFullVideo extends HZBaseApi {

    void setListener(OnHZFullVideoWarpperListener listener);

    void show();

    void show(String hzPlaceId);

    void show(Activity activity);

    void show(Activity activity, String hzPlaceId);
}
