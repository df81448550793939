/*
 * Wraps a caller's rewarded video listener, forwarding each callback and recording it through
 * HZAdStat under "rewardedVideo". It uses the same load-then-show timing: onRewardVideoLoaded
 * captures the load window, onRewardVideoShown stores the ad info and show time, and later
 * callbacks report time since show. Show and close also pass the ad info to AdCrManager, opening
 * and then closing its check. Clicks go through two layers: onRewardVideoClick records a click
 * stat once per ad uuid, and onRewardVideoClicked sends an HZReport event action until one request
 * succeeds.
 */
package com.hz.ad.sdk.warpper;

import android.app.Activity;
import android.util.Log;

import com.hz.ad.sdk.api.reward.OnHZRewardVideoClickListener;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.AdCrManager;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.stat.api.HZReport;
import com.hz.stat.base.IEventListener;

public class OnHZRewardVideoWarpperListener implements OnHZRewardVideoListener, OnHZRewardVideoClickListener {
    private OnHZRewardVideoListener mListener;
    private HZAdInfo mHzAdInfo;
    private long showTime;
    private long loadedTime;
    private long loadFinishTime;
    /**
     * Set only in the success callback, so every click before the first success, including clicks
     * whose request failed, sends another request.
     */
    private boolean hasReportClick; //点击事件上报成功后不再上报
    /**
     * Uuid of the last ad whose click stat was recorded; it starts null, so the first click on any
     * ad counts.
     */
    private String uuid;
    private Activity activity;

    public OnHZRewardVideoWarpperListener(Activity activity, OnHZRewardVideoListener listener) {
        this.activity = activity;
        mListener = listener;
    }

    @Override
    public void onReward(long fromRewardTime) {
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long rewardTime = System.currentTimeMillis();

        if (mListener != null) {
            mListener.onReward(rewardTime - showTime);
        }
        HZAdStat.addAdStat("rewardedVideo", mHzAdInfo, "HZ_AD_STAT_NODE_PLAY_REWARD", rewardTime - showTime, showTime, rewardTime);
    }

    @Override
    public void onRewardVideoClick(boolean fromClick) {
        // Only calls where fromClick is false record the click stat. mHzAdInfo must already be set
        // by show or setHzAdInfo, because its uuid is read directly.
        if (!fromClick) {//同一个广告只上报一次点击
            // A repeat click on the same ad matches the stored uuid and is skipped; a new ad's
            // uuid differs and is recorded.
            if (!mHzAdInfo.getUuid().equals(uuid)) {
                uuid = mHzAdInfo.getUuid();
                if (showTime <= 0) {
                    showTime = System.currentTimeMillis();
                }
                long rewardClickTime = System.currentTimeMillis();
                HZAdStat.addAdStat("rewardedVideo", mHzAdInfo, "HZ_AD_STAT_NODE_CLICK", rewardClickTime - showTime, showTime, rewardClickTime);
            }
        }

        // Forwarding happens on every call, whether or not a stat was recorded.
        onRewardVideoClicked();
    }

    @Override
    public void onRewardVideoClicked() {
        if (!hasReportClick) {
            // Event action 6 with value "2". The result only sets hasReportClick, and the wrapped
            // listener is notified whatever the outcome.
            HZReport.addEventAction(6, "2", new IEventListener() {
                @Override
                public void onSuccess(String s) {
                    Log.d("alice", "event success ===>" + s);
                    hasReportClick = true;
                }

                @Override
                public void onFail(String s) {
                    Log.d("alice", "event fail ===>" + s);
                }
            });
        }

        if (mListener != null) {
            mListener.onRewardVideoClicked();
        }
    }

    @Override
    public void onRewardVideoClosed(long fromShowTime) {
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long now = System.currentTimeMillis();
        HZAdStat.addAdStat("rewardedVideo", mHzAdInfo, "HZ_AD_STAT_NODE_CLOSE", now - showTime, showTime, now);
        // Closes the check that AdCrManager may have opened at show for the same ad info.
        AdCrManager.getInstance().closeCheckDialog(mHzAdInfo);

        if (mListener != null) {
            // Like onReward, the listener gets the duration measured here from show.
            mListener.onRewardVideoClosed(now - showTime);
        }
    }

    @Override
    public void onRewardVideoLoadFailed(HZAdError error) {
        if (mListener != null) {
            mListener.onRewardVideoLoadFailed(error);
        }
        String npi = "";
        // Each field stays empty when no ad info is known; adSource is the network type's name and
        // stays empty when there is no network type.
        String adSource = "";
        String phId = "";
        if (mHzAdInfo != null) {
            npi = mHzAdInfo.getNetworkPlacementId();
            if (mHzAdInfo.getNetworkType() != null) {
                adSource = mHzAdInfo.getNetworkType().getName();
            }
            phId = mHzAdInfo.getHzPlaceId();
        }
        HZAdStat.adError("rewardedVideo", npi, adSource, phId, error);
    }

    @Override
    public void onRewardVideoLoaded() {
        if (mListener != null) {
            mListener.onRewardVideoLoaded();
        }
        loadFinishTime = System.currentTimeMillis();
        long loadRewardVideoTime = AdBizStatManager.getInstance().getLoadRewardVideoTime();
        // Load duration from the start kept by AdBizStatManager: 300 to 1100 gives 800, which is
        // reported later with the show event.
        loadedTime = loadFinishTime - loadRewardVideoTime;
    }

    @Override
    public void onRewardVideoPlayComplete() {
        if (mListener != null) {
            mListener.onRewardVideoPlayComplete();
        }
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long playComplateTime = System.currentTimeMillis();
        HZAdStat.addAdStat("rewardedVideo", mHzAdInfo, "HZ_AD_STAT_NODE_PLAY_END", playComplateTime - showTime, showTime, playComplateTime);
    }

    @Override
    public void onRewardVideoPlayError() {
        if (mListener != null) {
            mListener.onRewardVideoPlayError();
        }
        String npi = "";
        String adSource = "";
        String phId = "";
        if (mHzAdInfo != null) {
            npi = mHzAdInfo.getNetworkPlacementId();
            if (mHzAdInfo.getNetworkType() != null) {
                adSource = mHzAdInfo.getNetworkType().getName();
            }

            phId = mHzAdInfo.getHzPlaceId();
        }
        // A play error carries no error object, so a fixed error with code "-1" is reported,
        // followed by a timing stat for the error.
        HZAdStat.adError("rewardedVideo", npi, adSource, phId, new HZAdError("-1", "穿山甲回调OnVideoError，视频播放异常", "-1", "OnVideoError"));
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long playErrorTime = System.currentTimeMillis();
        HZAdStat.addAdStat("rewardedVideo", mHzAdInfo, "HZ_AD_STAT_NODE_PLAY_ERROR", playErrorTime - showTime, showTime, playErrorTime);
    }

    @Override
    public void onRewardVideoShowFailed(HZAdError error) {
        if (mListener != null) {
            mListener.onRewardVideoShowFailed(error);
        }
        String npi = "";
        String adSource = "";
        String phId = "";
        if (mHzAdInfo != null) {
            npi = mHzAdInfo.getNetworkPlacementId();
            if (mHzAdInfo.getNetworkType() != null) {
                adSource = mHzAdInfo.getNetworkType().getName();
            }
            phId = mHzAdInfo.getHzPlaceId();
        }
        HZAdStat.adError("rewardedVideo", npi, adSource, phId, error);
    }

    @Override
    public void onRewardVideoShown(HZAdInfo hzAdInfo) {
        mHzAdInfo = hzAdInfo;
        // Overwritten on each show, so later durations count from this display.
        showTime = System.currentTimeMillis();
        HZAdStat.addAdStat("rewardedVideo", mHzAdInfo, "HZ_AD_STAT_NODE_SHOW", loadedTime, AdBizStatManager.getInstance().getLoadRewardVideoTime(), loadFinishTime);
        // Asks AdCrManager whether this ad needs a check; the matching close call is in
        // onRewardVideoClosed.
        AdCrManager.getInstance().isNeedShowChecker(mHzAdInfo);
        if (mListener != null) {
            mListener.onRewardVideoShown(hzAdInfo);
        }
    }

    /**
     * Attaches ad info before show, so early clicks and failures have ids to report.
     */
    public void setHzAdInfo(HZAdInfo hzAdInfo) {
        mHzAdInfo = hzAdInfo;
    }
}
