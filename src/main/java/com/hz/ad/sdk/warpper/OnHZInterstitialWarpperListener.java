/*
 * Wraps an app's interstitial listener, forwarding each callback and reporting show, click, close,
 * play-end, skip and error statistics under the "interstitial" type. onInterstitialLoaded measures
 * load time from the start time held by AdBizStatManager. onInterstitialShown reports that load
 * time, records the ad info and starts showTime. Click, close, end and skip then report durations
 * from showTime against that ad info, which setHzAdInfo can also supply.
 */
package com.hz.ad.sdk.warpper;

import android.util.Log;

import com.hz.ad.sdk.api.interstitial.OnHZInterstitialCLickListener;
import com.hz.ad.sdk.api.interstitial.OnHZInterstitialListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.stat.api.HZReport;
import com.hz.stat.base.IEventListener;

public class OnHZInterstitialWarpperListener implements OnHZInterstitialListener, OnHZInterstitialCLickListener {
    private OnHZInterstitialListener mListener;
    private HZAdInfo mHzAdInfo;
    private long showTime;
    /**
     * Milliseconds from the load start kept by AdBizStatManager to onInterstitialLoaded; stays 0
     * if the ad is shown before a load callback.
     */
    private long loadedTime;
    private long loadFinishTime;
    /**
     * uuid of the last ad a click stat was sent for, so repeated clicks on one ad send the stat
     * once.
     */
    private String uuid;

    public OnHZInterstitialWarpperListener(OnHZInterstitialListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onInterstitialClick(boolean fromclose) {
        // The click stat is reported once per ad uuid
        if(!fromclose && !mHzAdInfo.getUuid().equals(uuid)){
            // Requires mHzAdInfo to be set, by a show or by setHzAdInfo, before a non-close click
            // arrives.
            uuid = mHzAdInfo.getUuid();
            if (showTime <= 0) {
                showTime = System.currentTimeMillis();
            }
            long leaveTime = System.currentTimeMillis();
            HZAdStat.addAdStat("interstitial", mHzAdInfo, "HZ_AD_STAT_NODE_CLICK", leaveTime - showTime, showTime, leaveTime);
        }
        // Close-triggered and repeat clicks still reach the event report and the app listener.
        onInterstitialClicked();
    }
    @Override
    public void onInterstitialClicked() {
        HZReport.addEventAction(6, "6", new IEventListener() {
            @Override
            public void onSuccess(String s) {
                Log.d("插屏", "event success ===>" + s);
            }

            @Override
            public void onFail(String s) {
                Log.d("插屏", "event fail ===>" + s);
            }
        });
        if (mListener != null) {
            mListener.onInterstitialClicked();
        }
    }

    @Override
    public void onInterstitialClosed() {
        // If close arrives without a prior show, showTime becomes now and the reported duration is
        // 0.
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long leaveTime = System.currentTimeMillis();
        HZAdStat.addAdStat("interstitial", mHzAdInfo, "HZ_AD_STAT_NODE_CLOSE", leaveTime - showTime, showTime, leaveTime);
        if (mListener != null) {
            mListener.onInterstitialClosed();
        }
    }

    @Override
    public void onInterstitialEnd() {
        if (mListener != null) {
            mListener.onInterstitialEnd();
        }

        // Here the app is notified before the stat is sent, while close and skip send the stat
        // first.
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long leaveTime = System.currentTimeMillis();
        HZAdStat.addAdStat("interstitial", mHzAdInfo, "HZ_AD_STAT_NODE_PLAY_END", leaveTime - showTime, showTime, leaveTime);
    }

    @Override
    public void onInterstitialLoadFailed(HZAdError adError) {
        if (mListener != null) {
            mListener.onInterstitialLoadFailed(adError);
        }
        // Ids default to empty strings when no ad info has been recorded, such as a load failure
        // before any show.
        String codeId = "";
        if (mHzAdInfo != null) {
            codeId = mHzAdInfo.getNetworkPlacementId();
        }
        String network = "";
        if (mHzAdInfo != null && mHzAdInfo.getNetworkType() != null) {
            network = mHzAdInfo.getNetworkType().getName();
        }
        String hzCodeId = "";
        if(mHzAdInfo != null){
            hzCodeId = mHzAdInfo.getHzPlaceId();
        }
        HZAdStat.adError("interstitial", codeId,network, hzCodeId, adError);
    }

    @Override
    public void onInterstitialLoaded() {
        if (mListener != null) {
            mListener.onInterstitialLoaded();
        }
        loadFinishTime = System.currentTimeMillis();
        // Example: a load started at 2000 ms and finishing at 2500 ms gives loadedTime 500.
        loadedTime = loadFinishTime - AdBizStatManager.getInstance().getLoadInterstitialTime();
    }

    @Override
    public void onInterstitialShowFailed(HZAdError adError) {
        if (mListener != null) {
            mListener.onInterstitialShowFailed(adError);
        }
        String codeId = "";
        if (mHzAdInfo != null) {
            codeId = mHzAdInfo.getNetworkPlacementId();
        }
        String network = "";
        if (mHzAdInfo != null && mHzAdInfo.getNetworkType() != null) {
            network = mHzAdInfo.getNetworkType().getName();
        }
        String hzCodeId = "";
        if(mHzAdInfo != null){
            hzCodeId = mHzAdInfo.getHzPlaceId();
        }
        HZAdStat.adError("interstitial", codeId,network, hzCodeId, adError);
    }

    @Override
    public void onInterstitialShown(HZAdInfo adInfo) {
        this.mHzAdInfo = adInfo;
        showTime = System.currentTimeMillis();
        // The show stat carries the load duration with its start and finish times, not a show
        // duration.
        HZAdStat.addAdStat("interstitial", mHzAdInfo, "HZ_AD_STAT_NODE_SHOW", loadedTime, AdBizStatManager.getInstance().getLoadInterstitialTime(),loadFinishTime);
        if (mListener != null) {
            mListener.onInterstitialShown(adInfo);
        }
    }

    @Override
    public void onSkip() {
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long leaveTime = System.currentTimeMillis();
        // Skip here reports time since show, unlike the show stat, which carries load timings.
        HZAdStat.addAdStat("interstitial", mHzAdInfo, "HZ_AD_STAT_NODE_SKIP", leaveTime - showTime, showTime, leaveTime);
        if (mListener != null) {
            mListener.onSkip();
        }
    }

    public void setHzAdInfo(HZAdInfo mHzAdInfo) {
        this.mHzAdInfo = mHzAdInfo;
    }
}
