/*
 * Wraps the reward video ad so that, at intervals set by cloud config, some plays pay out only
 * after a click, and so that an interstitial can follow a set number of plays. initDynamicConfig
 * picks both intervals from the dynamic config. Every shown video raises two static counters,
 * which isClickRewardVideo and canShowInterstitial compare with those intervals. The listener
 * built in showAd forwards events, schedules up to two reminder toasts and holds back onReward
 * until the video closes. All state is static, so every call shares it.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;

import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.AdCrManager;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.ad.ui.dialog.ClickVideoTipsDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;

/**
 * @description 按照云控的点击看视频、插屏后看视频的间隔展示激励视频，并在播放过程中给出提示
 */
public class SpecialRewardVideo {

    /**
     * Timer for the pending reminder toast. It is replaced on each tip and cancelled on play
     * error, show failure and close, so no toast fires after the video is gone.
     */
    private static RxTimerUtils tipsTimer;
    /**
     * Toasts shown for the current video, reset to 0 on every show; showRewardTip stops once it
     * exceeds 1.
     */
    private static int tipsCount;
    /**
     * 用于点击后看视频
     */
    public static int clickAdFrequency;
    /**
     * Videos shown since the last click made in click mode, compared with clickAdFrequency; while
     * it is 0, click mode stays off.
     */
    public static int clickShownTimes;

    /**
     * 用于插屏后看视频
     */
    public static int showInterstitialFrequency;
    /**
     * Videos shown since the last interstitial attempt; tryShowInterstitial resets it.
     */
    public static int interstitialShownTimes;

    /**
     * Last amount received in onReward. It reaches the caller only on close, and it keeps the
     * previous video's value if the current video never calls onReward.
     */
    private static long rewardTime;

    /**
     * Called once per shown video, so both intervals count the same shows.
     */
    private static void addRewerdVideoShownTimes() {
        clickShownTimes++;
        interstitialShownTimes++;
    }

    /**
     * Until this runs, both frequencies are 0, which keeps click mode and interstitials off. A
     * missing config block leaves the matching frequency unchanged.
     */
    public static void initDynamicConfig() {

        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();

        if (dynamic != null && dynamic.getAppIn() != null) {
            if (dynamic.getAppIn().getClickRewardVideoIntervalNum() != null) {
                int min = dynamic.getAppIn().getClickRewardVideoIntervalNum().getClickMin();
                int max = dynamic.getAppIn().getClickRewardVideoIntervalNum().getClickMax();
                if (min == max) {
                    clickAdFrequency = min;
                } else {
                    // Picks a whole number in [min, max]. For min 2 and max 5, random()*4+2 lies
                    // in [2, 6), and floor gives 2, 3, 4 or 5 with equal odds.
                    clickAdFrequency = (int) Math.floor(Math.random() * (max + 1 - min) + min);
                }
            }
            if (dynamic.getAppIn().getRewerdVideoAfterInterstitialIntervalNum() != null) {
                int min = dynamic.getAppIn().getRewerdVideoAfterInterstitialIntervalNum().getRewerdMin();
                int max = dynamic.getAppIn().getRewerdVideoAfterInterstitialIntervalNum().getRewerdMax();
                if (min == max) {
                    showInterstitialFrequency = min;
                } else {
                    showInterstitialFrequency = (int) Math.floor(Math.random() * (max + 1 - min) + min);
                }
            }
        }
    }

    /**
     * Uses the reward ad id from the global AdConfig bean.
     */
    public static void showAd(Activity activity, String placeId, OnHZRewardVideoListener listener) {
        showAd(activity, AdConfig.mAdConfigBean.getRewardID(), placeId, listener);
    }

    /**
     * Shown when a video in click mode closes without a click; the dialog's close and reward
     * callbacks go straight to the caller, so any payout then comes from the dialog.
     */
    private static void showClickVideoTip(Activity activity, OnHZRewardVideoListener listener) {
        new ClickVideoTipsDialog(activity, new ClickVideoTipsDialog.OnClickVideoTipDialogCallback() {
            @Override
            public void onClose(long reward) {
                if (listener != null) {
                    listener.onRewardVideoClosed(reward);
                }
            }

            @Override
            public void onReward(long reward) {
                if (listener != null) {
                    listener.onReward(reward);
                }
            }

            @Override
            public void onDismiss() {

            }
        }).show();
    }

    /**
     * After a show this starts with 1000 ms, and each toast schedules the next with 5000 ms.
     * tipsCount 0 and then 1 allow toasts at about 1 s and 6 s, and the third call returns. The
     * text is chosen when the timer fires, so it follows the click mode in force at that moment.
     */
    private static void showRewardTip(long showTime) {

        // 提示最多重复两次
        if (tipsCount > 1) {
            return;
        }

        tipsTimer = RxTimerUtils.get();
        tipsTimer.countdown(showTime, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void onComplete() {

                if (isClickRewardVideo()) {
                    // The toast is skipped while AdCrManager reports isShowChecker true, but
                    // tipsCount still advances.
                    if (!AdCrManager.getInstance().isShowChecker()) {
                        ToastUtils.toastBig("下载安装该软件才可获得奖励哦~", 1);
                    }
                } else {
                    if (!AdCrManager.getInstance().isShowChecker()) {
                        ToastUtils.toastBig("看完视频才能获得奖励哦~", 1);
                    }
                }
                tipsCount++;
                showRewardTip(5000);
            }

            @Override
            public void doNext(long number) {

            }
        });
    }

    /**
     * Resets the count before the show, so the next interstitial waits a full interval whether or
     * not this one displays.
     */
    public static void tryShowInterstitial(Activity activity) {

        if (!canShowInterstitial()) {
            return;
        }

        interstitialShownTimes = 0;

        Interstitial.getInstance().showAd(activity, AdConfig.mAdConfigBean.getInterstitialContinuousID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getReward_video_after(), false, null);
    }

    public static void showAd(Activity activity, String adID, String placeId, OnHZRewardVideoListener listener) {

        RewardVideo.getInstance().showAd(activity, adID, placeId, new OnHZRewardVideoListener() {


            // Per show: true when the caller should get onReward at close. In click mode a click
            // sets it; otherwise the network's onReward does.
            private boolean isEnded = false;

            @Override
            public void onRewardVideoLoaded() {
                if (listener != null) {
                    listener.onRewardVideoLoaded();
                }
            }

            @Override
            public void onRewardVideoLoadFailed(HZAdError adError) {
                if (listener != null) {
                    listener.onRewardVideoLoadFailed(adError);
                }
            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {
                if (listener != null) {
                    listener.onRewardVideoShown(hzAdInfo);
                }

                // Counting happens at show time, before any click or close callback, so the show
                // that reaches clickAdFrequency is itself in click mode.
                addRewerdVideoShownTimes();
                tipsCount = 0;
                showRewardTip(1000);
            }

            @Override
            public void onRewardVideoClicked() {

                // Resetting clickShownTimes turns click mode off for the rest of this video, so
                // its close takes the normal reward path.
                if (isClickRewardVideo()) {
                    isEnded = true;
                    clickShownTimes = 0;
                }

                if (listener != null) {
                    listener.onRewardVideoClicked();
                }
            }

            @Override
            public void onReward(long reward) {

                // Kept instead of forwarded; the caller receives it in onRewardVideoClosed.
                rewardTime = reward;

                // In click mode, watching to the end does not set isEnded; only a click does.
                if (listener != null && !isClickRewardVideo()) {
                    isEnded = true;
                }
            }

            @Override
            public void onRewardVideoPlayComplete() {
                if (listener != null) {
                    listener.onRewardVideoPlayComplete();
                }
            }

            @Override
            public void onRewardVideoPlayError() {
                if (listener != null) {
                    listener.onRewardVideoPlayError();
                }
                if (tipsTimer != null) {
                    tipsTimer.cancel();
                }
            }

            @Override
            public void onRewardVideoClosed(long reward) {

                if (tipsTimer != null) {
                    tipsTimer.cancel();
                }

                // Example with clickAdFrequency 3: the third shown video closes without a click,
                // so isEnded is false and click mode is on. The tip dialog takes over and no close
                // event is sent from here.
                if (!isEnded && isClickRewardVideo()) {
                    showClickVideoTip(activity, listener);
                    return;
                }

                if (listener != null) {
                    if (isEnded) {
                        // The deferred reward goes out just before the close event, so the caller
                        // sees reward and then close.
                        listener.onReward(rewardTime);
                    }
                    listener.onRewardVideoClosed(reward);
                }
            }

            @Override
            public void onRewardVideoShowFailed(HZAdError adError) {
                if (listener != null) {
                    listener.onRewardVideoShowFailed(adError);
                }
                if (tipsTimer != null) {
                    tipsTimer.cancel();
                }
            }
        });
    }

    private static boolean canShowInterstitial() {

        // A zero frequency disables interstitials, and a zero count blocks a repeat straight after
        // a reset. With frequency 2, a count of 1 gives false and 2 or more gives true.
        if (showInterstitialFrequency == 0 || interstitialShownTimes == 0) {
            return false;
        }

        return interstitialShownTimes >= showInterstitialFrequency;
    }

    private static boolean isClickRewardVideo() {

        // Same rule for click mode: with frequency 3, the third show since the last click turns it
        // on.
        if (clickAdFrequency == 0 || clickShownTimes == 0) {
            return false;
        }

        return clickShownTimes >= clickAdFrequency;
    }

}
