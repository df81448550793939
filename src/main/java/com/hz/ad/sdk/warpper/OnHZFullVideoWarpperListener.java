/*
 * Wraps an app's full-screen video listener, forwarding each callback and reporting show, click,
 * close, play-end, reward, skip and error statistics under the "fullVideo" type. onFullVideoLoaded
 * records how long loading took, measured from the start time held by AdBizStatManager.
 * onFullVideoShown reports those load timings, records the ad info and starts showTime. Later
 * events measure their durations from showTime and report against the ad info recorded at show or
 * set through setHzAdInfo.
 */
package com.hz.ad.sdk.warpper;

import android.util.Log;

import com.hz.ad.sdk.api.full.OnHZFullVideoClickListener;
import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.stat.api.HZReport;
import com.hz.stat.base.IEventListener;

public class OnHZFullVideoWarpperListener implements OnHZFullVideoListener, OnHZFullVideoClickListener {
    private OnHZFullVideoListener mListener;
    private HZAdInfo mHzAdInfo;
    private long showTime;
    /**
     * Milliseconds from the load start kept by AdBizStatManager to onFullVideoLoaded; stays 0 if
     * show or skip arrives before a load callback.
     */
    private long loadedTime;
    private long loadFinishTime;
    /**
     * uuid of the last ad a click stat was sent for; a repeat click on the same ad forwards the
     * click but sends no second stat.
     */
    private String uuid;

    public OnHZFullVideoWarpperListener(OnHZFullVideoListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onFullVideoClick(boolean fromclose) {
        // The click stat is reported once per ad uuid
        if(!fromclose && !mHzAdInfo.getUuid().equals(uuid)){
            // Requires mHzAdInfo to be set, by a show or by setHzAdInfo, before a non-close click
            // arrives.
            uuid = mHzAdInfo.getUuid();
            if (showTime <= 0) {
                showTime = System.currentTimeMillis();
            }
            long leaveTime = System.currentTimeMillis();
            HZAdStat.addAdStat("fullVideo", mHzAdInfo, "HZ_AD_STAT_NODE_CLICK", leaveTime - showTime, showTime, leaveTime);
        }
        // Close-triggered and repeat clicks still reach the event report and the app listener.
        onFullVideoClicked();
    }

    @Override
    public void onFullVideoClicked() {
        // The event action is sent on every forwarded click, independent of the per-uuid click
        // stat.
        HZReport.addEventAction(6, "3", new IEventListener() {
            @Override
            public void onSuccess(String s) {
                Log.d("jdoe", "event success ===>" + s);
            }

            @Override
            public void onFail(String s) {
                Log.d("jdoe", "event fail ===>" + s);
            }
        });
        if (mListener != null) {
            mListener.onFullVideoClicked();
        }
    }

    @Override
    public void onFullVideoClosed(long playTime) {
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long leaveTime = System.currentTimeMillis();
        HZAdStat.addAdStat("fullVideo", mHzAdInfo, "HZ_AD_STAT_NODE_CLOSE", leaveTime - showTime, showTime, leaveTime);
        if (mListener != null) {
            // The app receives the duration measured here from showTime, not the playTime argument
            // passed in.
            mListener.onFullVideoClosed(leaveTime - showTime);
        }
    }

    @Override
    public void onFullVideoEnd() {
        if (mListener != null) {
            mListener.onFullVideoEnd();
        }
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long leaveTime = System.currentTimeMillis();
        HZAdStat.addAdStat("fullVideo", mHzAdInfo, "HZ_AD_STAT_NODE_PLAY_END", leaveTime - showTime, showTime, leaveTime);
    }

    @Override
    public void onFullVideoError() {
        if (mListener != null) {
            mListener.onFullVideoError();
        }
    }

    @Override
    public void onFullVideoLoadFailed(HZAdError adError) {
        if (mListener != null) {
            mListener.onFullVideoLoadFailed(adError);
        }
        // Ids default to empty strings when no ad info has been recorded yet, such as a load
        // failure before any show.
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
        HZAdStat.adError("fullVideo", codeId, network, hzCodeId, adError);
    }

    @Override
    public void onFullVideoLoaded() {
        if (mListener != null) {
            mListener.onFullVideoLoaded();
        }
        loadFinishTime = System.currentTimeMillis();
        // Example: a load started at 2000 ms and finishing at 2500 ms gives loadedTime 500,
        // reported together with both timestamps when the ad is shown.
        loadedTime = loadFinishTime - AdBizStatManager.getInstance().getLoadFullVideoTime();
    }

    @Override
    public void onFullVideoRewardVerify(long playTime) {

        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long leaveTime = System.currentTimeMillis();
        HZAdStat.addAdStat("fullVideo", mHzAdInfo, "HZ_AD_STAT_NODE_PLAY_REWARD", leaveTime - showTime, showTime, leaveTime);
        if (mListener != null) {
            // As with close, the app gets the measured time since show instead of the playTime
            // argument.
            mListener.onFullVideoRewardVerify(leaveTime - showTime);
        }
    }

    @Override
    public void onFullVideoShowFailed(HZAdError adError) {
        if (mListener != null) {
            mListener.onFullVideoShowFailed(adError);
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
        HZAdStat.adError("fullVideo", codeId,network, hzCodeId, adError);
    }

    @Override
    public void onFullVideoShown(HZAdInfo adInfo) {
        this.mHzAdInfo = adInfo;
        showTime = System.currentTimeMillis();
        // The show stat carries the load duration and its start and finish times, not a show
        // duration.
        HZAdStat.addAdStat("fullVideo", mHzAdInfo, "HZ_AD_STAT_NODE_SHOW", loadedTime, AdBizStatManager.getInstance().getLoadFullVideoTime(), loadFinishTime);
        if (mListener != null) {
            mListener.onFullVideoShown(adInfo);
        }
    }

    @Override
    public void onFullVideoSkip() {
        // Unlike close and end, skip reports the load timings rather than time elapsed since show.
        HZAdStat.addAdStat("fullVideo", mHzAdInfo, "HZ_AD_STAT_NODE_SKIP", loadedTime, AdBizStatManager.getInstance().getLoadFullVideoTime(), loadFinishTime);
        if (mListener != null) {
            mListener.onFullVideoSkip();
        }
    }

    @Override
    public void onFullVideoStart() {
        if (mListener != null) {
            mListener.onFullVideoStart();
        }
    }

    public void setHzAdInfo(HZAdInfo mHzAdInfo) {
        this.mHzAdInfo = mHzAdInfo;
    }
}
