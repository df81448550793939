/*
 * Same splash contract as HZSplash, except that events go to OnHZSplashListener instead of the
 * wrapper listener type.
 */
package com.hz.ad.sdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.hz.ad.sdk.api.base.HZBaseApi;

import java.util.Map;

public interface HZSplashApi extends HZBaseApi {

    void show(final ViewGroup container);

    void show(ViewGroup container,String placeId);

    void show(Activity activity, ViewGroup container,String reqId);

    void setLocalExtra(Map<String,Object> extraInfo);

    void setListener(OnHZSplashListener listener);
}
