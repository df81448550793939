/*
 * Wraps an HN banner for one placement and forwards each call to it. The caller's listener is
 * wrapped before it reaches the backend, and each load also records a timestamp with
 * AdBizStatManager. After destroy the backend reference is null, so every later call becomes a
 * no-op returning null or false.
 */
package com.hz.ad.ads;

import android.app.Activity;
import android.view.View;

import com.hz.ad.sdk.api.banner.HZBanner;
import com.hz.ad.sdk.api.banner.HZBannerApi;
import com.hz.ad.sdk.api.banner.OnHZBannerListener;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.hn.HnBannerAd;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.warpper.OnHZBannerWarpperListener;

public class HZBannerAd implements HZBannerApi {

    public String mPlaceId;


    public HZBanner mHZBannerApi;



    public HZBannerAd(Activity activity, String placeId) {
        this(activity, placeId, "");
    }


    public HZBannerAd(Activity activity, String placeId, String userParams) {
        mPlaceId = placeId;
        // HnBannerAd is created whatever media HZAdSdk has selected.
        mHZBannerApi = new HnBannerAd(activity, placeId,userParams);
    }

    @Override
    public void setListener(OnHZBannerListener listener) {
        if (mHZBannerApi != null) {
            // The caller's listener is wrapped in OnHZBannerWarpperListener and never handed to
            // the backend directly.
            mHZBannerApi.setListener(new OnHZBannerWarpperListener(listener));
        }
    }


    @Override
    public View getBannerView() {
        if (mHZBannerApi != null) {
            return mHZBannerApi.getBannerView();
        }
        return null;
    }

    @Override
    public void load() {
        if (mHZBannerApi != null) {
            mHZBannerApi.load();
            // The load time is recorded only when a backend exists, right after the load request
            // is issued.
            AdBizStatManager.getInstance().setLoadBannerTime(System.currentTimeMillis());
        }
    }

    @Override
    public void destroy() {
        if (mHZBannerApi != null) {
            mHZBannerApi.destroy();
        }
        // Nulling the backend makes this instance permanently inert, so a new HZBannerAd is needed
        // to load again.
        mHZBannerApi = null;
        mPlaceId = null;
    }

    @Override
    public HZAdInfo getCacheTopAdInfo() {
        if (mHZBannerApi != null) {
            return mHZBannerApi.getCacheTopAdInfo();
        }
        return null;
    }

    @Override
    public boolean isVaild() {
        if (mHZBannerApi != null) {
            return mHZBannerApi.isVaild();
        }
        return false;
    }

    @Override
    public boolean isLoaded() {
        if (mHZBannerApi != null) {
            return mHZBannerApi.isLoaded();
        }
        return false;
    }
}
