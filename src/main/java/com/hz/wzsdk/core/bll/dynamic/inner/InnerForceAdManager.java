/*
 * Schedules two kinds of in-app interstitial ads: a timer ad that fires after a configured
 * interval and a page-change ad that fires every N page switches. Both paths keep a weak reference
 * to the latest activity and check that it is still alive before showing. They coordinate through
 * AppEventManager: when it is idle, the status is set and the ad is shown, otherwise an event is
 * queued, and ad callbacks return the status to IDLE. The timer path runs startTimerAd(Activity),
 * start, startTimerAd, tryShowTimerAd, then showTimerAd, and it persists the cycle start time in
 * SPUtils so the remaining delay survives a restart.
 */
package com.hz.wzsdk.core.bll.dynamic.inner;

import android.app.Activity;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.OnMixAdCallback;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;

import java.lang.ref.WeakReference;

/**
 * @Description 应用内强制广告管理类
 */
public class InnerForceAdManager {

    private final String INNER_TIMER_SHOW_RECORD_KEY = "inner_timer_ad_show_record";
    /**
     * Record key handed to QuickManager.showMixAd for page-change ads.
     */
    private final String PAGE_SHOW_RECORD_KEY = "inner_page_ad_show_record";
    /**
     * Wall-clock millis at which the current timer cycle began; 0 means no cycle is recorded, so
     * the next delay computation stores the current time here.
     */
    private final String INNER_TIMER_LAST_TIME = "inner_timer_last_time";
    /**
     * Three-second countdown armed when the timer ad loads; unless onAdShown or onAdShowFailed
     * cancels it first, its completion treats the ad as failed and re-arms the timer.
     */
    private RxTimerUtils beforeSkipTimer;
    /**
     * Page switches counted since the last shown page ad; reset to 0 only in onAdShown.
     */
    public int pageTimes = 0;
    /**
     * Set true once the timer path is started or restarted, false after stopTimerAd.
     */
    public boolean isStartInnerAd = false;

    /**
     * Weak so the singleton does not keep a finished activity alive; every entry call replaces it
     * with the caller's activity.
     */
    private WeakReference<Activity> mActivity;
    /**
     * The one pending timer, shared by the config retry in start and the interval timer in
     * startTimerAd; each user cancels it before replacing it, so at most one is pending.
     */
    public RxTimerUtils rxTimerUtils;

    /**
     * Holder idiom: the instance is created on first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    public static class InnerForceAdManagerClassHolder {
        private final static InnerForceAdManager instance = new InnerForceAdManager();

        private InnerForceAdManagerClassHolder() {
        }
    }

    private InnerForceAdManager() {

    }

    public static InnerForceAdManager getInstance() {
        return InnerForceAdManagerClassHolder.instance;
    }


    /**
     * Does nothing while IMInnerForceAdManager.isIMPage is set; otherwise stores the activity and
     * enters start, which may only schedule a config retry.
     */
    public void startTimerAd(Activity activity) {
        if (IMInnerForceAdManager.isIMPage) {
            return;
        }
        this.mActivity = new WeakReference<>(activity);
        LogUtils.d("Inner", "[定时广告]------------frist startTimerAd-----------");
        start();
        isStartInnerAd = true;
    }

    /**
     * @Description 检测并展示页面切换广告
     */
    public synchronized void checkPageChangedAd(Activity activity) {
        // The method already locks the instance, and this block also locks the class, so page
        // counting and event queueing are serialised under both locks.
        synchronized (InnerForceAdManager.class) {
            this.mActivity = new WeakReference<>(activity);

            LogUtils.d("Inner", "[页面切换广告]------------checkPageChangedAd-----------");
            NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
            if (!isPageVaild(dynamicConfig)) {
                LogUtils.e("Inner", "[页面切换广告] 失败 --> dynamicConfig无效");

                return;
            }

            int pageInterval = dynamicConfig.getAppIn().getPage().getIntervalNum();
            LogUtils.d("Inner", "[页面切换广告] 切换进度 :" + pageTimes + "/" + pageInterval);
            // A configured interval of 0 falls back to 20; with an interval of 5, switches 5, 10,
            // 15 and so on trigger an ad.
            pageInterval = pageInterval == 0 ? 20 : pageInterval;//兜底 每20页展示一次

            // Pre-increment counts this switch first; a counter that has wrapped negative, or was
            // set non-positive through the public field, never triggers.
            if ((++pageTimes) <= 0 || pageTimes % pageInterval != 0) {  //切换页面次数不大于0或不能整除页面次数间隔，则直接return
                return;
            }
            AppEventManager appEventManager = AppEventManager.INSTANCE;

            if (appEventManager.isIdle()) {  //空闲状态
                LogUtils.e("Inner", "[页面切换广告] 空闲状态  展示广告");
                appEventManager.setNewStatus(AppEventManager.AppStatus.PAGE_AD);
                showPageAd();
            } else {  //非空闲状态
                LogUtils.e("Inner", "[页面切换广告] 非空闲状态---" + appEventManager.getAppStatus() + "  加入事件队列");
                // Only one PAGE_AD event is kept in the queue, however many triggers arrive while
                // busy.
                if (!appEventManager.hasEvent(AppEventManager.AppEvent.PAGE_AD)) {  //判断队列中是否有当前展示广告事件
                    appEventManager.addEvent(AppEventManager.AppEvent.PAGE_AD);
                }
                // With interval 5, a busy app at switch 5 queues the event; still busy at switch
                // 10, 10 / 5 = 2, so the queued event is dropped and the status is forced to IDLE.
                // The counter keeps growing, so later multiples take this branch again.
                if (pageTimes / pageInterval >= 2) {   //如果切换次数达到两次间隔，则移除掉事件队列广告展示事件并恢复空闲状态
                    appEventManager.removeEvent(AppEventManager.AppEvent.PAGE_AD);
                    appEventManager.setNewStatus(AppEventManager.AppStatus.IDLE);
                }
            }
        }
    }


    /**
     * Needs a live activity stored by an earlier call; the new delay comes from the stored cycle
     * start, so a restart resumes the running cycle instead of starting a full one.
     */
    public void restartTimerAd() {
        if (mActivity == null || mActivity.get() == null || IMInnerForceAdManager.isIMPage) {
            return;
        }
        stopTimerAd();
        startTimerAd();
        isStartInnerAd = true;
    }


    /**
     * @Description 展示页面切换广告
     */
    public void showPageAd() {
        // The caller has already set PAGE_AD, so bailing out must restore IDLE or no later ad
        // could pass the idle check.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isFinishing() || mActivity.get().isDestroyed()) {
            LogUtils.d("Inner", "[页面切换广告] 页面无效，无法展示页面切换广告");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }
        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();

        // If the page config is missing, all three counts stay 0 and are passed as such.
        int showRewardVideoNum = 0, showFullVideoNum = 0, showInterstitialNum = 0;
        if (isPageVaild(dynamicConfig)) {
            showRewardVideoNum = dynamicConfig.getAppIn().getPage().getShowRewardVideoAdNum();
            showFullVideoNum = dynamicConfig.getAppIn().getPage().getShowFullVideoAdNum();
            showInterstitialNum = dynamicConfig.getAppIn().getPage().getShowInterstitialAdNum();
        }
        QuickManager.INSTANCE.showMixAd(mActivity.get(), PAGE_SHOW_RECORD_KEY, ContentConfig.mBaseFinalBean.getHzAdLocation().getPage_switch(), showRewardVideoNum,
                showFullVideoNum, showInterstitialNum, new OnMixAdCallback() {
                    @Override
                    public void onAdShown(int adType, WzAdInfo wzAdInfo) {
                        LogUtils.d("Inner", "[页面切换广告]广告展示成功 adType：" + adType);
                        // Only a shown ad resets the counter; after a failure counting continues,
                        // so the next attempt comes at the next multiple of the interval.
                        pageTimes = 0;
                    }

                    @Override
                    public void onAdFailed(int adType, String errorMsg) {
                        LogUtils.e("Inner", "[页面切换广告]广告展示失败 adType: " + adType + ", errorMsg: " + errorMsg);
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    }

                    @Override
                    public void onReward(int adType) {

                    }

                    @Override
                    public void onAdClose(int adType) {
                        LogUtils.d("Inner", "[页面切换广告]广告关闭adType: " + adType);
                        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                    }
                });
    }


    /**
     * @Description 展示定时广告
     */
    public void showTimerAd() {
        if (mActivity == null || mActivity.get() == null || mActivity.get().isDestroyed() || mActivity.get().isFinishing()) {
            LogUtils.d("Inner", "[定时广告] 页面无效，无法展示定时广告");
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
            return;
        }

        // Clearing the cycle start makes the next startTimerAd compute the full configured
        // interval and record a fresh start time.
        SPUtils.putLong(INNER_TIMER_LAST_TIME, 0);
        LogUtils.d("Inner", "[定时广告] 展示广告");


        //判断是否展示了激励视频，如果展示了 则需要重新开始定时插屏计时
        if (QuickManager.INSTANCE.isShowRewardAd) {
            LogUtils.d("Inner", "[定时广告] 真正展示激励视频，定时插屏重新计时");
            startTimerAd();
            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        } else {
            AdManager.getInstance().showInterstitial(mActivity.get(), false, AdConfig.mAdConfigBean.getInterstitialContinuousID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getTimerad(), false, new OnHzAdListener() {
                @Override
                public void onAdLoaded() {
                    LogUtils.d("Inner", "[定时广告]广告加载成功");
                    // Guards against a loaded ad that never reports shown or failed: after 3000 ms
                    // the completion re-arms the timer and frees the status.
                    beforeSkipTimer = RxTimerUtils.get();
                    beforeSkipTimer.countdown(3000L, new RxTimerUtils.OnRxCountdown() {
                        @Override
                        public void doNext(long number) {

                        }

                        @Override
                        public void onComplete() {
                            LogUtils.e("Inner", "[定时广告]广告展示失败");
                            startTimerAd();
                            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                        }
                    });
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    LogUtils.e("Inner", "[定时广告]广告加载失败");
                    startTimerAd();
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                }

                public void onAdClosed(long currentTime) {
                    LogUtils.d("Inner", "[定时广告]广告关闭");
                    // Closing re-arms the timer; the cycle start was cleared before the request,
                    // so the next wait is the full configured interval.
                    startTimerAd();
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                }

                public void onAdShown(WzAdInfo wzAdInfo) {
                    LogUtils.d("Inner", "[定时广告]广告展示成功");
                    // The ad appeared, so the fallback countdown must not fire and re-arm a second
                    // time.
                    if (beforeSkipTimer != null) {
                        beforeSkipTimer.cancel();
                        beforeSkipTimer = null;
                    }
                }

                public void onAdShowFailed(WZAdError wzAdError) {
                    LogUtils.e("Inner", "[定时广告]广告展示失败");
                    if (beforeSkipTimer != null) {
                        beforeSkipTimer.cancel();
                        beforeSkipTimer = null;
                    }
                    startTimerAd();
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                }

                public void onAdPlayComplete() {

                }

                public void onAdClicked() {

                }

                public void onAdPlayError() {

                }

                public void onReward(long watchTime) {

                }
            });
        }
    }

    /**
     * With no usable timer config, schedules another start after 20000 ms; each retry cancels the
     * previous timer, so retries repeat until a valid config arrives.
     */
    public void start() {
        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
        if (!isTimerVaild(dynamicConfig)) {
            LogUtils.e("Inner", "[定时广告]定时启动失败->dynamicConfig无效");
            //配置文件都没请求到那就20秒后在来一次
            if (rxTimerUtils != null) {
                rxTimerUtils.cancel();
                rxTimerUtils = null;
            }
            (rxTimerUtils = RxTimerUtils.get()).timer(20000, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    start();
                }

                @Override
                public void onComplete() {

                }
            });
            return;
        }
        startTimerAd();
    }


    /**
     * Example: interval 120000, cycle started 50000 ms ago gives 70000; started 100000 ms ago
     * leaves 20000, below 30000, so 30000 is used, as it is when the interval has already run out.
     * With no stored start, the current time is stored and the full interval is returned.
     */
    private long getFristTimerByLastAdShowTime() {
        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
        long delay = 1000L * 60L;
        //动态控制开关有强制插屏并且完整则取动态配置时间，否则默认60秒
        if (isTimerVaild(dynamicConfig)) {

            // The configured value is used in the same unit as the 60000 default and the stored
            // timestamps.
            delay = dynamicConfig.getAdcontrol().getTimerAd().getIntervalTime();
        }
        LogUtils.d("Inner", "[定时广告]后台配置的定时时间 delay：" + delay);

        long lastTime = SPUtils.getLong(INNER_TIMER_LAST_TIME, 0);
        long currentTime = DateUtils.getNowMills();
        LogUtils.d("Inner", "[定时广告] lastTime：" + lastTime);
        if (lastTime > 0) { //如果上次计时不为0
            long space = currentTime - lastTime; //获得间隔时间
            LogUtils.d("Inner", "[定时广告]间隔：" + space);
            if ((delay - space) < 1000 * 30) { //剩余时间<30秒，则直接30秒弹出
                delay = 1000 * 30;
            } else {  //剩余时间> 30秒，则剩余时间弹出
                delay -= space;
            }
        } else { //上次计时为0
            SPUtils.putLong(INNER_TIMER_LAST_TIME, currentTime); //记录计时
        }
        return delay;
    }

    /**
     * @Description 定时广告数据校验
     */
    private boolean isTimerVaild(NewDynamicConfig dynamicConfig) {
        // A zero or negative interval counts as invalid, which sends start into its 20-second
        // retry loop.
        return dynamicConfig != null && dynamicConfig.getAdcontrol() != null && dynamicConfig.getAdcontrol().getTimerAd() != null
                && dynamicConfig.getAdcontrol().getTimerAd().getIntervalTime() > 0;
    }


    /**
     * @Description 开启定时插屏广告
     */
    private void startTimerAd() {
        // Arms the interval timer whose firing calls tryShowTimerAd; the delay comes from
        // getFristTimerByLastAdShowTime, which also records a cycle start if none is stored.
        LogUtils.d("Inner", "[定时广告]------------startTimerAd-----------");
        long delay = getFristTimerByLastAdShowTime();

        LogUtils.d("Inner", "[定时广告]实际定时间隔时间 delay：" + delay);
        // Cancelling first keeps a second callback from firing on an old schedule.
        if (rxTimerUtils != null) {
            rxTimerUtils.cancel();
            rxTimerUtils = null;
        }

        (rxTimerUtils = RxTimerUtils.get()).timer(delay, new RxTimerUtils.OnRxTimer() {

            @Override
            public void doNext(long number) {
                LogUtils.d("Inner", "[定时广告]----------doNext-------------");
                tryShowTimerAd();
            }

            @Override
            public void onComplete() {
            }


        });
    }


    /**
     * @Description tryShowTimerAd尝试去展示定时广告
     */
    private void tryShowTimerAd() {

        // Each rejection below re-arms the timer; since the stored cycle start has already passed
        // its interval, the retry falls to the 30-second minimum.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isDestroyed() || mActivity.get().isFinishing()) {
            LogUtils.e("Inner", "[定时广告] mActivity 无效");
            //重新计时
            startTimerAd();
            return;
        }
        if (!XUtil.getActivityLifecycleHelper().isRunningForeground()) {
            LogUtils.e("Inner", "[定时广告] 应用不在前台");
            //重新计时
            startTimerAd();
            return;
        }
        // Either a blacklist ad ban or a video risk ban blocks the timer ad.
        if (BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanVideo()) {  //风控不允许展示
            LogUtils.e("Inner", "[定时广告] 风控不许展示");
            //重新计时
            startTimerAd();
            return;
        }

        AppEventManager appEventManager = AppEventManager.INSTANCE;
        // In the queued branch no new timer is armed here; only one TIMER_AD event is kept in the
        // queue.
        if (appEventManager.isIdle()) {  //空闲状态直接展示
            LogUtils.e("Inner", "[定时广告] 当前空闲状态，展示广告");
            appEventManager.setNewStatus(AppEventManager.AppStatus.TIMER_AD);
            showTimerAd();
        } else {  //非空闲状态加入事件队列
            if (!appEventManager.hasEvent(AppEventManager.AppEvent.TIMER_AD)) {   //如果事件队列无当前事件，则添加
                LogUtils.e("Inner", "[定时广告] 当前非空闲状态---" + appEventManager.getAppStatus() + "，加入事件队列");
                appEventManager.addEvent(AppEventManager.AppEvent.TIMER_AD);
            }
        }
    }


    /**
     * The stored cycle start is left in place, so a later start resumes the remaining delay
     * instead of a full interval.
     */
    public void stopTimerAd() {
        LogUtils.d("Inner", "[定时广告]------------stopTimerAd-----------");
        if (rxTimerUtils != null) {
            rxTimerUtils.cancel();
            rxTimerUtils = null;
        }

        isStartInnerAd = false;
    }


    /**
     * *********************************************************************************************
     * 私有方法
     */

    /**
     * 页面切换广告数据校验
     */
    private boolean isPageVaild(NewDynamicConfig dynamicConfig) {
        // Only the config and the in-app page object are checked here.
        return dynamicConfig != null && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getPage() != null;
    }
}
