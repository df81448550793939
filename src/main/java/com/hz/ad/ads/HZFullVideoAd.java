/*
 * Wraps an HN full-screen video ad for one placement and forwards load, the four show overloads
 * and the status queries to it. Any failure while building the backend is caught, leaving the
 * reference null. In that case, and after destroy, every call quietly does nothing or returns null
 * or false. Each load stamps the time in AdBizStatManager.
 */
package com.hz.ad.ads;

import android.app.Activity;

import com.hz.ad.sdk.api.full.HZFullVideo;
import com.hz.ad.sdk.api.full.HZFullVideoApi;
import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.hn.HnFullVideoAd;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.warpper.OnHZFullVideoWarpperListener;

public class HZFullVideoAd implements HZFullVideoApi {

    public String mPlaceId;
    public HZFullVideo mHZFullVideoApi;

    public HZFullVideoAd(Activity activity, String placeId) {
        this(activity, placeId, "", 0);
    }

    public HZFullVideoAd(Activity activity, String placeId, String userParams) {
        this(activity, placeId, userParams, 0);
    }

    public HZFullVideoAd(Activity activity, String placeId, String userParams, int from) {
        mPlaceId = placeId;
        try {
            // An exception from the HnFullVideoAd constructor is printed and swallowed rather than
            // rethrown. The caller gets a usable object whose methods are all no-ops.
            mHZFullVideoApi = new HnFullVideoAd(activity, placeId, userParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(OnHZFullVideoListener listener) {

        if (mHZFullVideoApi != null) {
            // Wrapping the listener lets the SDK layer sit between backend events and the caller.
            mHZFullVideoApi.setListener(new OnHZFullVideoWarpperListener(listener));
        }


    }

    @Override
    public void load() {
        if (mHZFullVideoApi != null) {
            mHZFullVideoApi.load();
            // The timestamp is set only when a backend exists, after load has been requested.
            AdBizStatManager.getInstance().setLoadFullVideoTime(System.currentTimeMillis());
        }

    }


    @Override
    public void show() {
        if (mHZFullVideoApi != null) {
            mHZFullVideoApi.show();
        }

    }

    /**
     * The show overloads pass the given activity and userParams straight through. None of them
     * checks isLoaded first, so readiness is left to the caller or the backend.
     */
    @Override
    public void show(String userParams) {
        if (mHZFullVideoApi != null) {
            mHZFullVideoApi.show(userParams);
        }
    }

    @Override
    public void show(Activity activity) {
        if (mHZFullVideoApi != null) {
            mHZFullVideoApi.show(activity);
        }
    }

    @Override
    public void show(Activity activity, String userParams) {
        if (mHZFullVideoApi != null) {
            mHZFullVideoApi.show(activity, userParams);
        }
    }

    @Override
    public void destroy() {
        if (mHZFullVideoApi != null) {
            mHZFullVideoApi.destroy();
        }
        // Clearing both fields makes later calls fall back to the null and false defaults.
        mHZFullVideoApi = null;
        mPlaceId = null;
    }

    @Override
    public HZAdInfo getCacheTopAdInfo() {
        if (mHZFullVideoApi != null) {
            return mHZFullVideoApi.getCacheTopAdInfo();
        }
        return null;
    }

    @Override
    public boolean isVaild() {
        if (mHZFullVideoApi != null) {
            return mHZFullVideoApi.isVaild();
        }
        return false;
    }

    @Override
    public boolean isLoaded() {
        if (mHZFullVideoApi != null) {
            return mHZFullVideoApi.isLoaded();
        }
        return false;
    }
}
