/*
 * Wraps a caller's splash listener so that each callback is passed on to it when it is non-null
 * and is also reported to HZAdStat or HZReport. onSplashLoaded stores the load duration, measured
 * from the start time kept by AdBizStatManager. onSplashShown reports that duration and starts the
 * show clock that skip, close and click measure against. The ad info is set by onSplashShown or
 * setHzAdInfo and read by the other callbacks, with empty strings standing in for its fields while
 * it is null.
 */
package com.hz.ad.sdk.warpper;

import android.util.Log;

import com.hz.ad.sdk.api.splash.OnHZSplashClickListener;
import com.hz.ad.sdk.api.splash.OnHZSplashListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.stat.api.HZReport;
import com.hz.stat.base.IEventListener;

public class OnHZSplashWarpperListener implements OnHZSplashListener, OnHZSplashClickListener {
    private OnHZSplashListener mListener;

    /**
     * Time of onSplashShown in ms; zero until then, in which case skip, close and click stamp it
     * with the current time and so report a duration of zero.
     */
    private long showTime;
    /**
     * Load duration in ms, e.g. a load started at 1000 and loaded at 1800 gives 800; stays zero if
     * onSplashShown arrives without onSplashLoaded.
     */
    private long loadedTime;
    private long loadFinishTime;
    private HZAdInfo mHzAdInfo;

    /**
     * Uuid of the last ad whose click stat was reported; null at first, so the first click on an
     * ad with a uuid is reported.
     */
    private String uuid;

    public OnHZSplashWarpperListener(OnHZSplashListener listener) {
        mListener = listener;
    }

    @Override
    public void onSplashSkip() {
        if (mListener != null) {
            mListener.onSplashSkip();
        }

        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }

        long currentTimeMillis = System.currentTimeMillis();
        // Duration is now minus showTime, e.g. shown at 5000 and skipped at 7500 reports 2500.
        HZAdStat.addAdStat("splash", mHzAdInfo, "HZ_AD_STAT_NODE_SKIP",
                currentTimeMillis - showTime, showTime, currentTimeMillis);
    }

    @Override
    public void onSplashLoaded(boolean isTimeout) {
        if (mListener != null) {
            mListener.onSplashLoaded(isTimeout);
        }

        loadFinishTime = System.currentTimeMillis();
        loadedTime = loadFinishTime - AdBizStatManager.getInstance().getLoadSplashTime();
    }

    @Override
    public void onSplashLoadFailed(HZAdError error) {
        if (mListener != null) {
            mListener.onSplashLoadFailed(error);
        }

        // Empty strings stand in when the failure comes before any ad info was set.
        String placementId = mHzAdInfo != null ? mHzAdInfo.getNetworkPlacementId() : "";
        String sNetworkName = mHzAdInfo != null && mHzAdInfo.getNetworkType() != null ? mHzAdInfo.getNetworkType().getName() : "";

        HZAdStat.adError("splash", placementId, sNetworkName,
                mHzAdInfo != null ? mHzAdInfo.getHzPlaceId() : "", error);
    }

    @Override
    public void onSplashShown(HZAdInfo hzAdInfo) {
        this.mHzAdInfo = hzAdInfo;
        this.showTime = System.currentTimeMillis();

        // The stat is recorded before the caller hears of the show, using the load timings kept by
        // onSplashLoaded.
        HZAdStat.addAdStat("splash", mHzAdInfo, "HZ_AD_STAT_NODE_SHOW",
                loadedTime, AdBizStatManager.getInstance().getLoadSplashTime(), loadFinishTime);

        if (mListener != null) {
            mListener.onSplashShown(hzAdInfo);
        }
    }

    @Override
    public void onSplashShowFailed(HZAdError error) {
        if (mListener != null) {
            mListener.onSplashShowFailed(error);
        }

        String placementId = mHzAdInfo != null ? mHzAdInfo.getNetworkPlacementId() : "";
        String sNetworkName = mHzAdInfo != null && mHzAdInfo.getNetworkType() != null ? mHzAdInfo.getNetworkType().getName() : "";

        HZAdStat.adError("splash", placementId, sNetworkName,
                mHzAdInfo != null ? mHzAdInfo.getHzPlaceId() : "", error);
    }

    @Override
    public void onSplashClosed() {
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }

        long currentTimeMillis = System.currentTimeMillis();
        HZAdStat.addAdStat("splash", mHzAdInfo, "HZ_AD_STAT_NODE_CLOSE",
                currentTimeMillis - showTime, showTime, currentTimeMillis);

        if (mListener != null) {
            mListener.onSplashClosed();
        }
    }

    public void setHzAdInfo(HZAdInfo hzAdInfo) {
        this.mHzAdInfo = hzAdInfo;
    }

    @Override
    public void onSplashClicked() {

        // Runs for every click, whether it comes directly or through onSplashClick; the result of
        // the report is only logged.
        HZReport.addEventAction(6,"4", new IEventListener() {
            @Override
            public void onSuccess(String s) {
                Log.d("", "event success ===>" + s);
            }

            @Override
            public void onFail(String s) {
                Log.d("", "event fail ===>" + s);

            }
        });

        if (mListener != null) {
            mListener.onSplashClicked();
        }
    }

    @Override
    public void onSplashClick(boolean isLandingPageOpen) {
        // mHzAdInfo must be set before this path runs, because it is dereferenced without a null
        // check; when the landing page is open, only the event report and forwarding below run.
        if (!isLandingPageOpen) {
            // Report the click stat only once per ad
            if (!mHzAdInfo.getUuid().equals(uuid)) {
                uuid = mHzAdInfo.getUuid();
                if (showTime <= 0) {
                    showTime = System.currentTimeMillis();
                }

                long currentTimeMillis = System.currentTimeMillis();
                HZAdStat.addAdStat("splash", mHzAdInfo, "HZ_AD_STAT_NODE_CLICK",
                        currentTimeMillis - showTime, showTime, currentTimeMillis);
            }
        }

        // Always reached, so HZReport and the caller see repeated clicks even when the click stat
        // is skipped.
        onSplashClicked();
    }
}
