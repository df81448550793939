/*
 * Wraps an HN interstitial for one placement, forwarding load, show and status calls. The
 * constructor refuses to build a backend for an unusable activity or an empty placement id,
 * leaving the instance inert. Every method checks the backend for null and returns null or false
 * when it is absent. Each load records its time in AdBizStatManager.
 */
package com.hz.ad.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.ad.sdk.api.interstitial.HZInterstitial;
import com.hz.ad.sdk.api.interstitial.HZInterstitialApi;
import com.hz.ad.sdk.api.interstitial.OnHZInterstitialListener;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.hn.HnInterstitialAd;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.warpper.OnHZInterstitialWarpperListener;

public class HZInterstitialAd implements HZInterstitialApi {


    public String mPlaceId;


    public HZInterstitial mHZInterstitialApi;

    public HZInterstitialAd(Activity activity, String placeId) {
        this(activity, placeId, "");
    }

    public HZInterstitialAd(Activity activity, String placeId, String userParams) {
        // mPlaceId is stored before the guard, so it holds the given id even when no backend is
        // created.
        mPlaceId = placeId;
        // A null, finishing or destroyed activity, a missing application context, or a null or
        // empty placeId leaves mHZInterstitialApi null. Every later call is then silently ignored.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()
                || activity.getApplicationContext() == null || TextUtils.isEmpty(placeId)) {
            return;
        }
        mHZInterstitialApi = new HnInterstitialAd(activity, placeId, userParams);
    }

    @Override
    public void setListener(OnHZInterstitialListener listener) {

        if (mHZInterstitialApi != null) {
            // The caller's listener is always wrapped before registration.
            mHZInterstitialApi.setListener(new OnHZInterstitialWarpperListener(listener));
        }


    }

    @Override
    public void load() {
        if (mHZInterstitialApi != null) {
            mHZInterstitialApi.load();
            // The load timestamp is only recorded when a backend exists.
            AdBizStatManager.getInstance().setLoadInterstitialTime(System.currentTimeMillis());
        }

    }


    @Override
    public void show() {
        if (mHZInterstitialApi != null) {
            mHZInterstitialApi.show();
        }

    }

    /**
     * Show overloads forward unchanged. A caller-supplied activity overrides nothing here; it is
     * just passed on.
     */
    @Override
    public void show(String userParams) {
        if (mHZInterstitialApi != null) {
            mHZInterstitialApi.show(userParams);
        }
    }

    @Override
    public void show(Activity activity) {
        if (mHZInterstitialApi != null) {
            mHZInterstitialApi.show(activity);
        }
    }

    @Override
    public void show(Activity activity, String userParams) {
        if (mHZInterstitialApi != null) {
            mHZInterstitialApi.show(activity, userParams);
        }
    }

    @Override
    public void destroy() {
        if (mHZInterstitialApi != null) {
            mHZInterstitialApi.destroy();
        }
        // After destroy both fields are null, so the instance cannot be reused.
        mHZInterstitialApi = null;
        mPlaceId = null;
    }

    @Override
    public HZAdInfo getCacheTopAdInfo() {
        if (mHZInterstitialApi != null) {
            return mHZInterstitialApi.getCacheTopAdInfo();
        }
        return null;
    }

    @Override
    public boolean isVaild() {
        if (mHZInterstitialApi != null) {
            return mHZInterstitialApi.isVaild();
        }
        return false;
    }

    @Override
    public boolean isLoaded() {
        if (mHZInterstitialApi != null) {
            return mHZInterstitialApi.isLoaded();
        }
        return false;
    }
}
