/*
 * Wraps an HN splash ad built from a placement id, user params and a logo value, defaulting the
 * last two to "". The caller's listener is wrapped before registration, and load stamps its time
 * in AdBizStatManager. show draws into a caller-supplied container, and local extras are forwarded
 * as given. Unlike the other wrappers, destroy keeps the backend reference.
 */
package com.hz.ad.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.hz.ad.sdk.api.splash.HZSplash;
import com.hz.ad.sdk.api.splash.HZSplashApi;
import com.hz.ad.sdk.api.splash.OnHZSplashListener;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.hn.HnSplashAd;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.warpper.OnHZSplashWarpperListener;

import java.util.Map;

public class HZSplashAd implements HZSplashApi {


    public HZSplash mHZSplashApi;

    public HZSplashAd(Activity activity, String placeId) {
        this(activity, placeId, "");
    }

    public HZSplashAd(Activity activity, String placeId, String userParams) {
        this(activity, placeId, userParams, "");
    }

    public HZSplashAd(Activity activity, String placeId, String userParams, String logo) {
        // The backend is created unconditionally, so mHZSplashApi is non-null after construction
        // unless the constructor throws.
        mHZSplashApi = new HnSplashAd(activity, placeId, userParams, logo);

    }

    @Override
    public void setListener(OnHZSplashListener listener) {
        if (mHZSplashApi != null) {
            mHZSplashApi.setListener(new OnHZSplashWarpperListener(listener));
        }
    }

    @Override
    public void load() {
        if (mHZSplashApi != null) {
            mHZSplashApi.load();
            // The load time is recorded right after the backend load call.
            AdBizStatManager.getInstance().setLoadSplashTime(System.currentTimeMillis());
        }
    }

    @Override
    public void show(ViewGroup adContainer) {
        if (mHZSplashApi != null) {
            mHZSplashApi.show(adContainer);
        }
    }

    @Override
    public void show(final ViewGroup adContainer, final String userParams) {
        if (mHZSplashApi != null) {
            mHZSplashApi.show(adContainer, userParams);
        }
    }


    @Override
    public void show(final Activity activity, final ViewGroup adContainer, final String userParams) {
        if (mHZSplashApi != null) {
            mHZSplashApi.show(activity, adContainer, userParams);
        }
    }

    @Override
    public void destroy() {
        // The field is not nulled, so calls after destroy still reach the destroyed backend rather
        // than falling back to defaults.
        if (mHZSplashApi != null) {
            mHZSplashApi.destroy();
        }
    }

    @Override
    public HZAdInfo getCacheTopAdInfo() {
        if (mHZSplashApi != null) {
            return mHZSplashApi.getCacheTopAdInfo();
        }
        return null;
    }

    @Override
    public boolean isVaild() {
        if (mHZSplashApi != null) {
            return mHZSplashApi.isVaild();
        }
        return false;
    }

    @Override
    public boolean isLoaded() {
        if (mHZSplashApi != null) {
            return mHZSplashApi.isLoaded();
        }
        return false;
    }

    @Override
    public void setLocalExtra(Map<String, Object> extraMap) {
        if (mHZSplashApi != null) {
            mHZSplashApi.setLocalExtra(extraMap);
        }
    }
}
