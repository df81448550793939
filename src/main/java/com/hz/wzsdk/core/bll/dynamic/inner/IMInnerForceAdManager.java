/*
 * Runs a repeating timed interstitial ad on an IM page, through a singleton that holds the page's
 * activity weakly. startTimerAd(Activity) records the activity and arms a timer whose delay is the
 * chat interstitial time from DynamicManager's config. When the timer fires, tryShowTimerAd checks
 * the activity and the foreground state, then either claims AppEventManager's idle status and
 * shows the ad, or queues one TIMER_AD event. A load failure, a show failure, a three-second wait
 * with no shown callback, a close, or a reward ad already showing each re-arm the timer and set
 * the status back to IDLE.
 */
package com.hz.wzsdk.core.bll.dynamic.inner;

import android.app.Activity;

import com.hz.lib.xutil.XUtil;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.lang.ref.WeakReference;

public class IMInnerForceAdManager {
    private WeakReference<Activity> mActivity;

    /**
     * Keeps the last value read from the config, so a missing config reuses the previous interval;
     * the initial 0 means no timer is armed.
     */
    private long intervalvaluetime;
    /**
     * The pending interval timer; replaced on each start and cancelled by stopTimerAd.
     */
    public RxTimerUtils rxTimerUtils;
    /**
     * Watchdog armed after a load; cancelled by onAdShown or onAdShowFailed.
     */
    private RxTimerUtils beforeSkipTimer;
    /**
     * Must be true for restartTimerAd to act; nothing in this class sets it.
     */
    public static boolean isIMPage;

    private void startTimerAd() {
        LogUtils.d("Inner", "[IM页面定时广告]------------startTimerAd-----------");

        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
        if (dynamicConfig != null
                && dynamicConfig.getAppIn() != null
                && dynamicConfig.getAppIn().getQqim() != null) {
            intervalvaluetime = dynamicConfig.getAppIn().getQqim().getChatinterstitialtime();
        }
        LogUtils.d("Inner", "[IM页面定时广告]实际定时间隔时间 delay：" + intervalvaluetime);

        // An interval of 0 leaves no timer armed, so the cycle stops until something calls start
        // again.
        if (intervalvaluetime == 0) {
            return;
        }
        // Cancels any earlier timer before arming a new one, leaving only one pending.
        if (rxTimerUtils != null) {
            rxTimerUtils.cancel();
            rxTimerUtils = null;
        }
        rxTimerUtils = RxTimerUtils.get();
        rxTimerUtils.timer(intervalvaluetime, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                LogUtils.d("Inner", "[IM页面定时广告]----------doNext-------------");

                // 尝试展示
                tryShowTimerAd();

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Acts only with a live recorded activity and isIMPage set. Stopping then starting applies the
     * interval from a freshly pulled config.
     */
    public void restartTimerAd() {
        if (mActivity != null && mActivity.get() != null && isIMPage) {
            stopTimerAd();
            startTimerAd();
        }
    }

    /**
     * 尝试展示----判断前后台，判断是否可以展示广告
     */
    private void tryShowTimerAd() {
        // An invalid page re-arms instead of stopping, so the cycle keeps checking until
        // stopTimerAd.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isDestroyed() || mActivity.get().isFinishing()) {
            LogUtils.e("Inner", "[IM页面定时广告] mActivity 无效");
            startTimerAd();
            return;
        }
        boolean isRunningFront = XUtil.getActivityLifecycleHelper().isRunningForeground();

        // In the background the show is skipped for this round and the timer re-armed.
        if (!isRunningFront) {
            LogUtils.e("Inner", "[IM页面定时广告] 应用不在前台");
            startTimerAd();
            return;
        }

        AppEventManager manager = AppEventManager.INSTANCE;
        // Claiming TIMER_AD status before showing makes other events wait. When busy, hasEvent
        // keeps the queue to one TIMER_AD entry.
        if (manager.isIdle()) {
            LogUtils.e("Inner", "[IM页面定时广告] 当前空闲状态，展示广告");
            manager.setNewStatus(AppEventManager.AppStatus.TIMER_AD);
            // 真正展示
            showTimerAd();
        } else {
            AppEventManager.AppEvent event = AppEventManager.AppEvent.TIMER_AD;
            if (manager.hasEvent(event)) {
                return;
            }
            LogUtils.e("Inner", "[IM页面定时广告] 当前非空闲状态---" + manager.getAppStatus() + "，加入事件队列");
            // 加入队列
            manager.addEvent(event);
        }
    }

    /**
     * 展示
     */
    public void showTimerAd() {
        // On an invalid page it frees the IDLE status but does not re-arm, so the timer stays off
        // until restarted.
        if (mActivity == null
                || mActivity.get() == null
                || mActivity.get().isDestroyed()
                || mActivity.get().isFinishing()) {
            LogUtils.d("Inner", "[IM页面定时广告] 页面无效，无法展示IM页面定时广告");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }
        LogUtils.d("Inner", "[IM页面定时广告] 展示广告");

        // A reward ad is on screen, so the interstitial is skipped and the interval starts over.
        if (QuickManager.INSTANCE.isShowRewardAd) {  //正在展示激励视频，插屏广告被跳过，因此这里需要重新计时
            LogUtils.d("Inner", "[IM页面定时广告] 真正展示激励视频，定时插屏重新计时");
            startTimerAd();
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        } else {
            // Shows on the current top activity from the lifecycle utils, not the stored IM
            // activity.
            AdManager.getInstance().showInterstitial(
                    ActivityLifecycleUtils.getInstance().getTopActivity()
                    , false,
                    AdConfig.mAdConfigBean.getInterstitialContinuousID(),
                    ContentConfig.mBaseFinalBean.getHzAdLocation().getImininterval(),
                    false,
                    new OnHzAdListener() {
                        @Override
                        public void onAdLoadFailed(WZAdError wzAdError) {
                            LogUtils.e("Inner", "[IM页面定时广告]广告加载失败");
                            startTimerAd();
                            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                        }

                        @Override
                        public void onAdLoaded() {
                            LogUtils.d("Inner", "[IM页面定时广告]广告加载成功");
                            beforeSkipTimer = RxTimerUtils.get();
                            // If neither onAdShown nor onAdShowFailed arrives within 3000 of the
                            // timer's unit after loading, the show counts as failed: the timer is
                            // re-armed and the status set to IDLE.
                            beforeSkipTimer.countdown(3000, new RxTimerUtils.OnRxCountdown() {
                                @Override
                                public void doNext(long number) {
                                }

                                @Override
                                public void onComplete() {
                                    LogUtils.e("Inner", "[IM页面定时广告]广告展示失败");
                                    startTimerAd();
                                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                                }
                            });

                        }

                        @Override
                        public void onAdShowFailed(WZAdError wzAdError) {
                            LogUtils.e("Inner", "[IM页面定时广告]广告展示失败");
                            // Cancelling the watchdog first keeps it from re-arming a second time
                            // after this failure path.
                            if (beforeSkipTimer != null) {
                                beforeSkipTimer.cancel();
                                beforeSkipTimer = null;
                            }
                            startTimerAd();
                            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                        }

                        @Override
                        public void onAdShown(WzAdInfo wzAdInfo) {
                            LogUtils.d("Inner", "[IM页面定时广告]广告展示成功");
                            // After a successful show only the watchdog is cleared; re-arming
                            // waits for onAdClosed.
                            if (beforeSkipTimer != null) {
                                beforeSkipTimer.cancel();
                                beforeSkipTimer = null;
                            }
                        }

                        @Override
                        public void onAdClosed(long watchMillisTime) {
                            LogUtils.d("Inner", "[IM页面定时广告]广告关闭");
                            startTimerAd();
                            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdPlayComplete() {

                        }

                        @Override
                        public void onAdPlayError() {

                        }

                        @Override
                        public void onReward(long rewardCountdownTime) {
                        }
                    }


            );

        }

    }

    /**
     * Cancels only the interval timer; the watchdog and the app status are left as they are.
     */
    public void stopTimerAd() {
        LogUtils.d("Inner", "[IM页面定时广告]------------stopTimerAd-----------");
        if (rxTimerUtils != null) {
            rxTimerUtils.cancel();
            rxTimerUtils = null;
        }
    }

    private IMInnerForceAdManager() {

    }

    /**
     * Entry point from the page. The weak reference replaces any earlier one, so the page can
     * still be garbage-collected.
     */
    public void startTimerAd(Activity activity) {
        mActivity = new WeakReference<>(activity);
        LogUtils.d("Inner", "[IM页面定时广告]------------frist startTimerAd-----------");
        startTimerAd();
    }

    public static class InnerForceAdManagerClassHolder {
        // 单例持有者
        private static final IMInnerForceAdManager instance = new IMInnerForceAdManager();

        private InnerForceAdManagerClassHolder() {

        }
    }

    public static IMInnerForceAdManager getInstance() {
        return InnerForceAdManagerClassHolder.instance;
    }
}
