/*
 * Splash ad contract on top of the base lifecycle. The ad is shown into a container, optionally
 * with a place id, or with an Activity and a request id. It is configured with a local extra map
 * and reports its events to a wrapper listener.
 */
package com.hz.ad.sdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.hz.ad.sdk.api.base.HZBaseApi;
import com.hz.ad.sdk.warpper.OnHZSplashWarpperListener;

import java.util.Map;

public interface HZSplash extends HZBaseApi {

    void show(final ViewGroup container);

    void show(ViewGroup container, String placeId);

    void show(Activity activity, ViewGroup container, String reqId);

    void setLocalExtra(Map<String,Object> extraInfo);

    void setListener(OnHZSplashWarpperListener listener);

}
