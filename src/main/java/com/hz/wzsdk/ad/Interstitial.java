/*
 * Keeps one interstitial ad object as a singleton, listens to its callbacks itself and forwards
 * each one to the caller's listener after updating app status, interval records and dialog
 * counters. There are two ways in: preLoad loads an ad on the thread pool without showing it, and
 * showAd checks the ban flags, destroys any earlier ad and loads a new one. The isPreLoad flag
 * links them: onInterstitialLoaded shows the ad at once after a showAd load, but after a preload
 * it only clears the flag. Both paths share the weakly held Activity.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.ad.ads.HZInterstitialAd;
import com.hz.ad.sdk.api.interstitial.OnHZInterstitialListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;

import java.lang.ref.WeakReference;

/**
 * 插屏广告
 */

public class Interstitial implements OnHZInterstitialListener {
    /**
     * Created eagerly; the private constructor makes getInstance the only way to reach it.
     */
    private static Interstitial instance = new Interstitial();

    /**
     * Set by preLoad and cleared by showAd or by the first load result, so a preload task still
     * queued when showAd runs sees false and returns without creating an ad.
     */
    private boolean isPreLoad = false;//是否为预缓存
    /**
     * Held weakly so the singleton does not keep a closed Activity alive; onInterstitialLoaded
     * checks it is still usable before showing.
     */
    private WeakReference<Activity> mActivity;
    private HZInterstitialAd mHZInterstitialAd;
    /**
     * Only showAd assigns this, so callbacks from a preload go to whatever listener the last
     * showAd set, or nowhere.
     */
    private OnHZInterstitialListener mListener;

    private HZAdInfo adInfo;

    public HZAdInfo getCacheTopAdInfo() {
        if (mHZInterstitialAd != null) {
            return mHZInterstitialAd.getCacheTopAdInfo();
        } else {
            return null;
        }
    }
    /**
     * Returns the ad recorded by onInterstitialShown, but only while an ad object exists; before
     * any preLoad or showAd it is null.
     */
    public HZAdInfo getLastShowAdInfo() {
        if (mHZInterstitialAd != null) {
            return adInfo;
        } else {
            return null;
        }
    }

    private Interstitial() {
    }

    @Override
    public void onInterstitialShown(HZAdInfo hzAdInfo) {
        // Records the show by network type so later interval checks can measure from it.
        VideoIntervalUtil.getInstance().updateLastInterstitialShow(hzAdInfo.getNetworkType());
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.INTERSTITIAL_VIDEO);
        LogUtils.d("插屏广告", "广告展示成功[onInterstitialShown]");
        if (mListener != null) {
            mListener.onInterstitialShown(hzAdInfo);
        }
        // Stored after forwarding, so a listener that calls getLastShowAdInfo inside
        // onInterstitialShown still gets the previous ad.
        adInfo = hzAdInfo;
    }

    @Override
    public void onInterstitialLoaded() {
        LogUtils.d("插屏广告", "加载成功[onInterstitialLoaded]");
        if (mListener != null) {
            mListener.onInterstitialLoaded();
        }

        if (!isPreLoad) {
            LogUtils.d("插屏广告", "加载成功[onInterstitialLoaded]  1");
            if (mActivity != null && mActivity.get() != null
                    && !mActivity.get().isFinishing() && !mActivity.get().isDestroyed()) {

                // The ban flags are checked again because they can change between showAd and the
                // load finishing; this path returns without telling the listener or resetting the
                // app status.
                if (BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanInterstitial() || JwRiskManager.getInstance().getLimitAll()) {
                    LogUtils.d("插屏广告", "中防刷或黑名单了");
                    return;
                }

                if (mHZInterstitialAd != null) {
                    mHZInterstitialAd.show();
                }
                LogUtils.d("插屏广告", "加载成功[onInterstitialLoaded]  2");
            } else {
                LogUtils.d("插屏广告", "加载成功[onInterstitialLoaded]  3");
                // When the Activity is gone the load is reported as ACTIVITY_IS_INVALID, and the
                // status goes back to IDLE only if a listener is present.
                if (mListener != null) {
                    LogUtils.d("插屏广告", "加载成功[onInterstitialLoaded]  4");
                    mListener.onInterstitialLoadFailed(HZAdError.ACTIVITY_IS_INVALID);
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                }
            }
        } else {
            LogUtils.d("插屏广告", "加载成功[onInterstitialLoaded]  5");
            // A preloaded ad is not shown; it stays in mHZInterstitialAd until showAd destroys it.
            isPreLoad = false;
        }
    }

    @Override
    public void onInterstitialShowFailed(HZAdError i) {
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        LogUtils.d("插屏广告", "插屏广告展示失败[onInterstitialShowFailed] error:" + i.getErrorMsg());
        if (mListener != null) {
            mListener.onInterstitialShowFailed(i);
        }
    }

    @Override
    public void onInterstitialLoadFailed(HZAdError i) {
        // Counted for every load failure, preloads included.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.SCREEN_AD_FAIL.key,DelayPutStatHelper.DelayPutStatMnum.SCREEN_AD_FAIL.loc);
        LogUtils.d("插屏广告", "加载失败[onInterstitialLoadFailed]:" + i.getErrorMsg());
        if (mListener != null) {
            mListener.onInterstitialLoadFailed(i);
        }
        if (isPreLoad) {
            isPreLoad = false;
        }
    }

    @Override
    public void onInterstitialClicked() {
        LogUtils.d("插屏广告", "广告被点击[onInterstitialClicked]");
        if (mListener != null) {
            mListener.onInterstitialClicked();
        }
    }

    @Override
    public void onInterstitialClosed() {
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        JwRiskManager.getInstance().getProviderList(5);
        LogUtils.d("插屏广告", "广告被关闭[onInterstitialClosed]");
        if (mListener != null) {
            mListener.onInterstitialClosed();
        }

        // Records the close time and zeroes both dialog counters on the shared DialogApi, so its
        // dialog timing starts from this close.
        DialogApi.getInstance().interstitialCloseTime = System.currentTimeMillis();
        DialogApi.getInstance().gameShowDialogCount = 0;
        DialogApi.getInstance().activityShowDialogCount = 0;
    }

    @Override
    public void onInterstitialEnd() {

    }

    @Override
    public void onSkip() {

    }

    /**
     * 预加载
     */
    public void preLoad(final Activity activity, final String placeId) {
        // State is set on the calling thread before the task is queued, so a showAd call that
        // arrives in between can cancel it by clearing isPreLoad.
        mActivity = new WeakReference<>(activity);
        this.placeId = placeId;
        isPreLoad = true;

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Locks the same monitor as the synchronized showAd, so this task either finishes
                // before showAd or runs after it, sees isPreLoad false and does not replace
                // showAd's ad.
                synchronized (Interstitial.this) {
                    if (!isPreLoad) {
                        return;
                    }
                    mHZInterstitialAd = new HZInterstitialAd(activity, Interstitial.this.placeId);

                    if (mHZInterstitialAd != null) {
                        mHZInterstitialAd.setListener(Interstitial.this);
                        mHZInterstitialAd.load();
                    }
                }
            }
        });
    }

    private String placeId;

    /**
     * Order matters: placeId and the ban flags are checked first, and each rejection reports a
     * load failure with code "0000" to the given listener instead of mListener.
     */
    public synchronized void showAd(Activity activity, String placeId, String hzTurnId, boolean checkAdInterval, OnHZInterstitialListener listener) {
        mActivity = new WeakReference<>(activity);
        if (TextUtils.isEmpty(placeId)) {
            if (listener != null) {
                listener.onInterstitialLoadFailed(new HZAdError("0000", "插屏广告点ID为空", "", ""));
            }
            return;
        }

        if (BlackListManager.getInstance().isBanAd()) {
            LogUtils.d("黑名单禁止展示插屏广告");
            if (listener != null) {
                listener.onInterstitialLoadFailed(new HZAdError("0000", "禁止展示广告", "", ""));
            }
            return;
        }

        //中防刷
        if (JwRiskManager.getInstance().isBanInterstitial()) {
            LogUtils.d("禁止展示插屏广告");
            if (listener != null) {
                listener.onInterstitialLoadFailed(new HZAdError("0000", "禁止展示广告", "", ""));
            }
            return;
        }

        //中防刷
        if (JwRiskManager.getInstance().getLimitAll()) {
            LogUtils.d("禁止展示所有广告");
            if (listener != null) {
                listener.onInterstitialLoadFailed(new HZAdError("0000", "禁止展示广告", "", ""));
            }
            return;
        }

        // Any earlier ad, including a preloaded one, is destroyed instead of reused.
        if (mHZInterstitialAd != null) {
            mHZInterstitialAd.destroy();
        }
        // 检查广告间隔时间
        VideoIntervalUtil.getInstance().checkInterstitialInterval(checkAdInterval);
        this.mListener = listener;
        // Cleared so the coming onInterstitialLoaded shows this ad rather than treating it as a
        // preload.
        isPreLoad = false;

        mHZInterstitialAd = new HZInterstitialAd(activity, placeId, hzTurnId);
        mHZInterstitialAd.setListener(this);
        mHZInterstitialAd.load();
    }

    public void showAd(Activity activity, String placeId, boolean checkAdInterval, OnHZInterstitialListener listener) {
        // Passes the configured continuous ID as placeId and the caller's placeId as hzTurnId, so
        // the empty-ID check in the other overload tests the configured ID.
        showAd(activity, AdConfig.mAdConfigBean.getInterstitialContinuousID(), placeId, checkAdInterval, listener);
    }


    public static Interstitial getInstance() {
        return instance;
    }
}
