/*
 * Wraps an HN rewarded video for one placement. The constructing activity and the from value are
 * handed to the backend, and the same activity also goes to the listener wrapper. Load, show and
 * status calls are forwarded while the backend exists, and each load stamps the time in
 * AdBizStatManager. After destroy the calls return null or false.
 */
package com.hz.ad.ads;

import android.app.Activity;

import com.hz.ad.sdk.api.reward.HZRewardVideo;
import com.hz.ad.sdk.api.reward.HZRewardVideoApi;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.hn.HnRewardVideoAd;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.warpper.OnHZRewardVideoWarpperListener;

public class HZRewardVideoAd implements HZRewardVideoApi {

    /**
     * Kept only so setListener can hand the constructing activity to
     * OnHZRewardVideoWarpperListener.
     */
    private Activity activity;
    public HZRewardVideo mHZRewardVideoApi;

    public HZRewardVideoAd(Activity activity, String placeId) {
        // The short constructor uses empty userParams and a from value of 0.
        this(activity, placeId, "", 0);
    }

    public HZRewardVideoAd(Activity activity, String placeId, String userParams, int from) {
        this.activity = activity;
        // from is passed through to HnRewardVideoAd.
        mHZRewardVideoApi = new HnRewardVideoAd(activity, placeId, userParams, from);
    }

    @Override
    public void setListener(OnHZRewardVideoListener listener) {
        if (mHZRewardVideoApi != null) {
            // The wrapper receives the activity from construction, not one later passed to
            // show(Activity).
            mHZRewardVideoApi.setListener(new OnHZRewardVideoWarpperListener(activity, listener));
        }
    }

    @Override
    public void load() {
        if (mHZRewardVideoApi != null) {
            mHZRewardVideoApi.load();
            // The timestamp is recorded after the load request, only when a backend exists.
            AdBizStatManager.getInstance().setLoadRewardVideoTime(System.currentTimeMillis());
        }
    }

    @Override
    public void show() {
        if (mHZRewardVideoApi != null) {
            mHZRewardVideoApi.show();
        }
    }

    @Override
    public void show(String userParams) {
        if (mHZRewardVideoApi != null) {
            mHZRewardVideoApi.show(userParams);
        }
    }

    @Override
    public void show(Activity activity) {
        if (mHZRewardVideoApi != null) {
            mHZRewardVideoApi.show(activity);
        }
    }

    @Override
    public void show(Activity activity, String userParams) {
        if (mHZRewardVideoApi != null) {
            mHZRewardVideoApi.show(activity, userParams);
        }
    }

    @Override
    public void destroy() {
        if (mHZRewardVideoApi != null) {
            mHZRewardVideoApi.destroy();
        }
        // Only the backend is cleared here; the activity field keeps its reference.
        mHZRewardVideoApi = null;
    }

    @Override
    public HZAdInfo getCacheTopAdInfo() {
        if (mHZRewardVideoApi != null) {
            return mHZRewardVideoApi.getCacheTopAdInfo();
        }
        return null;
    }

    @Override
    public boolean isVaild() {
        if (mHZRewardVideoApi != null) {
            return mHZRewardVideoApi.isVaild();
        }
        return false;
    }

    @Override
    public boolean isLoaded() {
        if (mHZRewardVideoApi != null) {
            return mHZRewardVideoApi.isLoaded();
        }
        return false;
    }
}
