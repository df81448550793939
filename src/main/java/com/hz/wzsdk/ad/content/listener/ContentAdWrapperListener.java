/*
 * Adapts content-ad lifecycle events to an OnHZRewardVideoListener, so that a content ad reports
 * like a rewarded video. Each callback forwards to that listener on the main thread through
 * TaskManager, and skips the call when the listener is null. The show, reward and close events
 * also log an HZAdStat record. The shared timestamps assume the order onStartLoad, then onAdLoaded
 * or onAdLoadFail, then onAdShow, onAdComplete and onAdClose. A stage not yet reached leaves its
 * field at 0. The HZAdInfo passed in is changed in place on show and on completion.
 */
package com.hz.wzsdk.ad.content.listener;

import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.ad.sdk.type.NetworkType;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.wzsdk.ad.content.entity.ContentAdData;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;

public class ContentAdWrapperListener implements ContentAdListener {

    /**
     * Kept from the constructor and changed in place; onAdShow fills it before it reaches the
     * listener and the stat records.
     */
    private HZAdInfo hzAdInfo;
    private OnHZRewardVideoListener onHZRewardVideoListener;

    /**
     * Wall-clock milliseconds: onStartLoad sets loadStartTime, onAdLoaded or onAdLoadFail sets
     * loadEndTime, and onAdShow sets showStartTime. Each stays 0 until its callback runs.
     */
    private long loadStartTime, loadEndTime, showStartTime;

    public ContentAdWrapperListener(HZAdInfo hzAdInfo, OnHZRewardVideoListener onHZRewardVideoListener) {
        this.hzAdInfo = hzAdInfo;
        this.onHZRewardVideoListener = onHZRewardVideoListener;
    }

    @Override
    public void onAdShow(ContentAdData data) {
        // Recorded before hzAdInfo is filled; the completion and close durations are measured from
        // this point.
        showStartTime = System.currentTimeMillis();
        // Overwrites the ad info with this ad's price and uses the task id as the show, source and
        // request id. The remaining fields get fixed values, so the listener and the stat see a CG
        // network ad.
        hzAdInfo.setEcpm(data.getPrice());
        hzAdInfo.setEncEcpmInfo("");
        hzAdInfo.setSecretId(0);
        hzAdInfo.setNetworkPlacementId("HWTJ00001");
        hzAdInfo.setShowId(data.getTaskId());
        hzAdInfo.setAdSourceId(data.getTaskId());
        hzAdInfo.setRequestId(data.getTaskId());
        hzAdInfo.setNetworkFirmId(0);
        hzAdInfo.setNetworkType(NetworkType.CG);
        hzAdInfo.setAdSourceIndex(0);
        hzAdInfo.setSegmentName("");
        hzAdInfo.setExpireTimestamp(0L);
        hzAdInfo.setSegmentId("0");
        hzAdInfo.setaBTestId(0);

        TaskManager.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (onHZRewardVideoListener != null) {
                    onHZRewardVideoListener.onRewardVideoShown(hzAdInfo);
                }
            }
        });
        // Logs the load span, not the show time. For example, a load started at 1000 and ended at
        // 1800 gives 800, with both endpoints passed along.
        HZAdStat.addAdStat("rewardedVideo", hzAdInfo, "HZ_AD_STAT_NODE_SHOW", loadEndTime - loadStartTime,
                loadStartTime, loadEndTime);
    }

    @Override
    public void onAdComplete(ContentAdData data) {
        long currentTime = System.currentTimeMillis();
        // Time from show to completion. For example, an ad shown at 5000 and completed at 35000
        // gives 30000, which goes to onReward and to the reward stat.
        long finishTime = currentTime - showStartTime;
        TaskManager.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (onHZRewardVideoListener != null) {
                    onHZRewardVideoListener.onReward(finishTime);
                }
            }
        });

        // Shows an interstitial on the current top activity, using configured ids, before the
        // reward stat is logged.
        AdManager.getInstance().showInterstitial(ActivityLifecycleUtils.getInstance().getTopActivity(), true,
                AdConfig.mAdConfigBean.getInterstitialContinuousID(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getAdinvideo(), false, null);
        // Re-applies this completion's price and task id, but only while the placement id is still
        // the one that onAdShow set.
        if ("HWTJ00001".equals(hzAdInfo.getNetworkPlacementId())) {
            hzAdInfo.setEcpm(data.getPrice());
            hzAdInfo.setNetworkPlacementId("HWTJ00001");
            hzAdInfo.setShowId(data.getTaskId());
            hzAdInfo.setAdSourceId(data.getTaskId());
            hzAdInfo.setRequestId(data.getTaskId());
        }
        HZAdStat.addAdStat("rewardedVideo", hzAdInfo, "HZ_AD_STAT_NODE_PLAY_REWARD", finishTime, showStartTime, currentTime);
    }

    @Override
    public void onAdClose() {
        long currentTime = System.currentTimeMillis();
        // The stat is logged before the listener call is posted. The listener's duration is
        // recomputed when the runnable runs, so it can be slightly larger than the logged one.
        HZAdStat.addAdStat("rewardedVideo", hzAdInfo, "HZ_AD_STAT_NODE_CLOSE", currentTime - showStartTime, showStartTime, currentTime);
        TaskManager.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (onHZRewardVideoListener != null) {
                    onHZRewardVideoListener.onRewardVideoClosed(System.currentTimeMillis() - showStartTime);
                }
            }
        });
    }

    @Override
    public void onAdFail(String errorCode, String errorMsg) {
        // A show failure touches no timestamp and logs no stat; it only wraps the code and message
        // in an HZAdError.
        TaskManager.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (onHZRewardVideoListener != null) {
                    onHZRewardVideoListener.onRewardVideoShowFailed(new HZAdError(errorCode, errorMsg));
                }
            }
        });
    }

    @Override
    public void onAdLoaded(ContentAdData data) {
        loadEndTime = System.currentTimeMillis();
        TaskManager.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (onHZRewardVideoListener != null) {
                    onHZRewardVideoListener.onRewardVideoLoaded();
                }
            }
        });
    }

    @Override
    public void onAdLoadFail(String errorCode, String errorMsg) {
        // loadEndTime is set on failure just as on success, so the load span ends either way.
        loadEndTime = System.currentTimeMillis();
        final HZAdError hzAdError = new HZAdError(errorCode, errorMsg);
        TaskManager.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (onHZRewardVideoListener != null) {
                    onHZRewardVideoListener.onRewardVideoLoadFailed(hzAdError);
                }
            }
        });
    }

    @Override
    public void onStartLoad() {
        // Starts the load span that the show stat reports; without this call, the span is measured
        // from 0.
        loadStartTime = System.currentTimeMillis();
    }
}
