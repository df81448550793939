/*
 * Starts the shared WindMill SDK with an app id, enabling the adult, personalized-ads and debug
 * flags first; both adapters call it before every load.
 */
package com.hz.adapter.tobidadx;

import android.content.Context;

import com.windmill.sdk.WindMillAd;

public class TobidUtil {

    public static void initSdk(Context context,String appId) {
        WindMillAd startOptions = WindMillAd.sharedAds();
        startOptions.setAdult(true);
        startOptions.setPersonalizedAdvertisingOn(true);
        startOptions.setDebugEnable(true);
        startOptions.startWithAppId(context, appId);
    }

}
