/*
 * Single shared object that loads and plays full-screen video ads and passes their callbacks to
 * the current listener. showAd runs the blacklist and risk gates, replaces the previous ad and
 * starts a load. onFullVideoLoaded shows the ad at once unless the load came from preLoad, which
 * only caches it. isEnded records whether playback finished so that closing can also signal reward
 * verification. App status switches to FULL_VIDEO on show and back to IDLE on close or show
 * failure.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;

import com.hz.ad.ads.HZFullVideoAd;
import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.HttpDnsManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.RecommendManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.risk.HnServiceRiskData;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;

public class FullVideo implements OnHZFullVideoListener {
    private HZFullVideoAd mHZFullVideoAd;
    /**
     * Counts failed loads that were neither preloads nor marked as coming from reward; it is only
     * ever increased.
     */
    private int loadFailCount;
    private String mHzPlaceId;
    private OnHZFullVideoListener mListener;
    private static FullVideo instance = new FullVideo();
    /**
     * True once playback ended or the reward was verified; reset on each show.
     */
    private boolean isEnded = false;


    public HZAdInfo getCacheTopAdInfo() {
        if (mHZFullVideoAd != null) {

            return mHZFullVideoAd.getCacheTopAdInfo();

        }
        return null;
    }

    private boolean isPreLoad = false;
    private boolean isNewShow = false;

    /**
     * 点击
     */
    @Override
    public void onFullVideoClicked() {
        if (mListener != null) {
            mListener.onFullVideoClicked();
        }
    }

    /**
     * 关闭
     */
    @Override
    public void onFullVideoClosed(long adId) {
        // Status returns to IDLE before listeners run. A finished video gets
        // onFullVideoRewardVerify before onFullVideoClosed, and risk data is fetched even with no
        // listener.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        if (mListener != null) {
            if (isEnded) {
                mListener.onFullVideoRewardVerify(adId);
            }
            mListener.onFullVideoClosed(adId);
        }
        //获取风控数据
        JwRiskManager.getInstance().getRiskData();
    }

    /**
     * 播放完成
     */
    @Override
    public void onFullVideoEnd() {
        isEnded = true;
        if (mListener != null) {
            mListener.onFullVideoEnd();
        }
    }

    /**
     * 播放错误
     */
    @Override
    public void onFullVideoError() {
        if (mListener != null) {
            mListener.onFullVideoError();
        }
    }

    /**
     * 加载失败
     */
    @Override
    public void onFullVideoLoadFailed(HZAdError hzAdError) {
        // Failures marked as coming from reward skip the counting and the isNewShow change. For
        // other failures, only non-preload loads raise loadFailCount.
        if (!isFromReward) {
            if (!isPreLoad) {
                loadFailCount += 1;
            }
            // A failed preload for a place other than the inner-timer and page-switch placements
            // clears isNewShow.
            if (!ContentConfig.mBaseFinalBean.getHzAdLocation().getApp_inner_timer().equals(mHzPlaceId) && !ContentConfig.mBaseFinalBean.getHzAdLocation().getPage_switch().equals(mHzPlaceId)) {
                if (isPreLoad && isNewShow) {

                    isNewShow = false;
                }
            }
        }
        if (mListener != null) {
            mListener.onFullVideoLoadFailed(hzAdError);
        }
        // isPreLoad is cleared after any failure, so the next successful load shows its ad.
        if (isPreLoad) {
            isPreLoad = false;
        }
    }

    /**
     * 加载成功
     */
    @Override
    public void onFullVideoLoaded() {
        if (mListener != null) {
            mListener.onFullVideoLoaded();
        }
        // A preload only caches the ad and clears the flag, so the next load through showAd is
        // shown.
        if (!isPreLoad) {
            mHZFullVideoAd.show();
        } else {
            isPreLoad = false;
        }
    }

    /**
     * 展示失败
     */
    @Override
    public void onFullVideoShowFailed(HZAdError hzAdError) {
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        if (mListener != null) {
            mListener.onFullVideoShowFailed(hzAdError);
        }
        LogUtils.d("全屏视频", "全屏视频展示失败[onFullVideoShowFailed] error:" + hzAdError.getErrorMsg());
    }

    /**
     * 展示
     */
    @Override
    public void onFullVideoShown(HZAdInfo hzAdInfo) {
        VideoIntervalUtil.getInstance().updateLastFullShow(hzAdInfo.getNetworkType());
        JwRiskManager.getInstance().getProviderList(2);
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.FULL_VIDEO);
        // Cleared on show so that an end from an earlier video does not trigger reward
        // verification on this close.
        isEnded = false;
        if (mListener != null) {
            mListener.onFullVideoShown(hzAdInfo);
        }
    }

    /**
     * 跳过
     */
    @Override
    public void onFullVideoSkip() {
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

    @Override
    public void onFullVideoRewardVerify(long adId) {
        // A reward verification from the ad also counts as ended, so the close callback passes it
        // on.
        isEnded = true;
    }

    private boolean isFromReward;
    private Activity activity;

    public void setFromReward(boolean fromReward) {
        isFromReward = fromReward;
    }

    private FullVideo() {
    }

    public static FullVideo getInstance() {
        return instance;
    }

    /**
     * The flags are set under the lock, and the pool thread checks isPreLoad again under the same
     * lock. If showAd, which is synchronized and clears isPreLoad, ran in between, the preload is
     * dropped and does not destroy the ad being shown.
     */
    public void preLoad(final Activity mActivity, String hzKey) {
        synchronized (this) {
            mHzPlaceId = hzKey;
            isPreLoad = true;
        }
        final String placeId = hzKey;
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                synchronized (FullVideo.this) {
                    if (!isPreLoad) {
                        return;
                    }
                    if (mHZFullVideoAd != null) {
                        mHZFullVideoAd.destroy();
                    }
                    mHZFullVideoAd = new HZFullVideoAd(mActivity, placeId);
                    mHZFullVideoAd.setListener(FullVideo.this);
                    mHZFullVideoAd.load();
                }
            }
        });
    }

    /**
     * 展示广告
     *
     * @param activity           页面上下文
     * @param TEST_FULL_VIDEO_ID 全屏视频广告点ID
     * @param mHzPlaceId         位置ID
     * @param mListener          回调监听
     */

    public synchronized void showAd(final Activity activity, final String TEST_FULL_VIDEO_ID, String mHzPlaceId, OnHZFullVideoListener mListener) {
        this.activity = activity;
        if (TEST_FULL_VIDEO_ID.isEmpty()) {
            if (mListener != null) {
                mListener.onFullVideoLoadFailed(new HZAdError("0000", "全屏视频广告点ID为空", "", ""));
            }
            return;
        }
        // A blacklisted device gets a dialog instead of an ad, and the listener is not called.
        if (BlackListManager.getInstance().isBanAd()) {
            JwBlackDialog jwBlackDialog = new JwBlackDialog(activity, "设备异常，请联系客服");
            jwBlackDialog.show();
            return;
        }
        // Risk ban shows a dialog built from the tip text and relieve time in the current risk
        // data; no listener call.
        if (JwRiskManager.getInstance().isBanFull()) {
            LogUtils.d("禁止展示全屏广告");
            HnServiceRiskData data = JwRiskManager.getInstance().riskData;
            DialogManager.getInstance().showRiskBrushDialog(activity, data.getTipWord(), data.getRelieveTime());
            return;
        }

        // When all ads are limited, a recommendation dialog is shown and a stat is recorded
        // instead of the ad.
        if (JwRiskManager.getInstance().getLimitAll()) {
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_recommend.key, DelayPutStatHelper.DelayPutStatMnum.pop_recommend.loc, true);
            RecommendManager.getInstance().showDialog(activity, null, 1, null);
            LogUtils.d("禁止展示所有广告");
            return;
        }

        if (mHZFullVideoAd != null) {
            mHZFullVideoAd.destroy();
        }

        VideoIntervalUtil.getInstance().checkFullInterval();
        this.mHzPlaceId = mHzPlaceId;
        this.mListener = mListener;
        // A direct show resets all three flags, so its load is shown and counted as a normal
        // failure if it fails.
        isNewShow = true;
        isPreLoad = false;
        isFromReward = false;
        mHZFullVideoAd = new HZFullVideoAd(activity, TEST_FULL_VIDEO_ID, mHzPlaceId, 0);
        mHZFullVideoAd.setListener(this);
        mHZFullVideoAd.load();
        HttpDnsManager.getInstance().checkAdUrls(null);
    }

    public void showAd(final Activity activity, String mHzPlaceId, OnHZFullVideoListener mListener) {
        // Uses the default full-video ID from AdConfig.
        showAd(activity, AdConfig.mAdConfigBean.getFullID(), mHzPlaceId, mListener);
    }

}
