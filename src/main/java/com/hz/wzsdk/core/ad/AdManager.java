/*
 * Runs the SDK's ad display through one shared instance. Most requests pass blacklist and risk
 * checks in this class and then go to QuickManager, which loads and shows the ad. The main flow
 * starts at showMixVideoAd: it asks for location permission, then showAd may play a leading
 * interstitial, then showRewardMix plays a reward video while timerShowInterstitial repeatedly
 * shows interstitials over it, and finally afterInterstitialAd may show a trailing interstitial
 * behind a loading dialog before closeListener.onClosed fires. These callback-driven steps share
 * state through instance flags (isCallback, isCurrentShowAd, isDismiss) and the timer fields,
 * which each step resets or cancels as it starts.
 */
package com.hz.wzsdk.core.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.risk.HnServiceRiskData;
import com.hz.wzsdk.core.ui.dialog.AdLoadingNewDialog;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.hz.wzsdk.core.ui.dialog.VideoFailedDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 广告展示管理类
 *
 */
public class AdManager {

    /**
     * Becomes true once the trailing step has delivered onClosed or a trailing interstitial has
     * shown. showRewardMix clears it for each reward attempt. The load-failure, show-failure and 3
     * s fallback paths check it, so onClosed is not sent twice.
     */
    private boolean isCallback = false;//是否已执行回调
    /**
     * True between the reward video's onAdShown and its onAdClosed. showRewardMix refuses to start
     * while it is true. Reward load failure only falls back to CUSTOM_REWARD when it is false.
     */
    private boolean isCurrentShowAd = false;//当前是否有广告真正展示了
    /**
     * Holds the flag passed back by the loading dialog's DismissCallback. When true, the trailing
     * interstitial's onAdClosed does not send onClosed again. It is cleared whenever the code
     * itself dismisses the dialog.
     */
    private boolean isDismiss = false;//标识当前关闭为倒计时结束
    /**
     * Cleared at the start of each reward attempt in showRewardMix.
     */
    private boolean isReload = false;//标识是否已重新加载广告
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static AdManager adManager;
    private AdLoadingNewDialog adLoadingDialog;
    /**
     * Drives the countdown for interstitials during the reward video. showAd creates it.
     * afterInterstitialAd and a reward show failure cancel it and null it, and
     * timerShowInterstitial returns early while it is null, which is how the repeating loop ends.
     */
    private static RxTimerUtils timerUtils;
    /**
     * Created lazily by showAd, then cancelled and cleared by afterInterstitialAd together with
     * timerUtils.
     */
    private static RxTimerUtils sameChapTimer;
    /**
     * 3-second guard started when the leading interstitial loads. It is cancelled when that ad
     * shows or fails, or when showRewardMix starts.
     */
    private RxTimerUtils beforeSkipTimer;
    /**
     * 3-second guard started when the trailing interstitial loads. It is cancelled when that ad
     * shows or its show fails.
     */
    private RxTimerUtils afterSkipTimer;

    /**
     * Last dialog built by showVideoFailedDialog.
     */
    private VideoFailedDialog videoFailedDialog;
    /**
     * Ad info from the most recent reward onAdShown, also readable and writable through the
     * accessors below.
     */
    private WzAdInfo rewardAdInfo;
    /**
     * Network of the reward video now showing, converted by parseNetworkType.
     * timerShowInterstitial passes it to updateAdShowTimeInterval and to each interstitial
     * request.
     */
    private com.hz.ad.sdk.type.NetworkType rewardNetworkType;

    private AdManager() {}

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static AdManager getInstance() {
        if (adManager == null) {
            adManager = new AdManager();
        }
        return adManager;
    }

    /**
     * 第二个按钮，false为激励视频时出现
     */
    private boolean isdelaypopupbutton() {
        // Returns true when the dynamic config, or its base section, is missing, or when the flag
        // equals 1. Only some other flag value, such as 0, gives false.
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic == null || dynamic.getBase() == null || dynamic.getBase().getIsdelaypopupbutton() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 激励视频后是否展示插屏广告
     *
     * @return
     */
    private boolean ispostvideoads() {
        //是否被风控屏蔽了插屏广告
        if (JwRiskManager.getInstance().isBanInterstitial()) {
            // A risk ban on interstitials wins over any config value, so the trailing interstitial
            // is skipped even when the config enables it.
            return false;
        }
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic == null || dynamic.getAdcontrol() == null || dynamic.getAdcontrol().getAdcommon() == null) {
            // With no config the trailing interstitial defaults to on. With config, only
            // getIspostvideoads() == 1 enables it, so 0 or 2 returns false.
            return true;
        }
        if (dynamic.getAdcontrol().getAdcommon().getIspostvideoads() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 激励视频前是否展示插屏广告
     *
     * @return
     */

    private boolean isprevideoads() {
        // Same rules as ispostvideoads, but for the interstitial shown before the reward video. A
        // risk ban on interstitials comes first, then missing config defaults to true, then
        // getIsprevideoads() must equal 1.
        if (JwRiskManager.getInstance().isBanInterstitial()) {
            return false;
        }
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic == null || dynamic.getAdcontrol() == null || dynamic.getAdcontrol().getAdcommon() == null) {
            return true;
        }

        if (dynamic.getAdcontrol().getAdcommon().getIsprevideoads() == 1) {
            return true;
        }
        return false;
    }


    /**
     * 进行一次插屏+激励视频处理
     *
     * @param from 任务来源界面
     *
     *
     */
    private void showAd(Activity activity, String hzAdLocation, String from, OnAdCloseListener closeListener) {
        // The timers are created lazily because afterInterstitialAd nulls them when a flow ends,
        // so each new flow gets fresh ones. timerShowInterstitial needs timerUtils to be non-null
        // to start its countdown.
        if (timerUtils == null) {
            timerUtils = RxTimerUtils.get();
        }
        if (sameChapTimer == null) {
            sameChapTimer = RxTimerUtils.get();
        }
        //当前是否有广告展示
        isCurrentShowAd = false;
        //是否黑名单
        if (BlackListManager.getInstance().isBanAd()) {
            // A blacklisted device only sees the notice dialog. No ad is requested and
            // closeListener receives no callback.
            JwBlackDialog jwBlackDialog = new JwBlackDialog(activity, "设备异常，请联系客服");
            jwBlackDialog.show();
            return;
        }
        //是否被风控屏蔽了激励视频广告
        if (JwRiskManager.getInstance().isBanVideo()) {
            // When reward video is banned by risk control, the tip text and relief time from
            // riskData go into the risk dialog, the failure reason is reported, and the flow stops
            // without calling closeListener.
            HnServiceRiskData hnServiceRiskData = JwRiskManager.getInstance().riskData;
            DialogManager.getInstance().showRiskBrushDialog(activity, hnServiceRiskData.getTipWord(), hnServiceRiskData.getRelieveTime());
            DataApi.getInstance().reportVideoFailReason();
            return;
        }

        // With the leading interstitial disabled or banned, the flow goes straight to the reward
        // video.
        if (!isprevideoads()) {
            showRewardMix(activity, true, hzAdLocation, from, closeListener);
            return;
        }
        // One-element array so the anonymous listener can change it. Only the 3-second fallback
        // sets it, so a leading interstitial that shows late and then closes does not start the
        // reward a second time.
        final boolean[] rewardStarted = {false};
        try {
            // Leading interstitial: muted, continuous interstitial id, isClick false. Every
            // terminal callback below ends in showRewardMix, so the reward video starts whether
            // this ad shows, fails or never appears.
            showInterstitial(activity, true, AdConfig.mAdConfigBean.getInterstitialContinuousID(), hzAdLocation, false, new OnHzAdListener() {
                @Override
                public void onAdShowFailed(WZAdError wzAdError) {
                    LogUtils.d("AdManager 前插屏显示失败，展示激励视频");
                    // The loading dialog is only dismissed while the activity is still alive. The
                    // skip timer is then cancelled so its fallback cannot call showRewardMix as
                    // well.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        if (adLoadingDialog != null && adLoadingDialog.isShowing()) {
                            adLoadingDialog.dismiss();
                            adLoadingDialog = null;
                        }
                    }
                    if (beforeSkipTimer != null) {
                        beforeSkipTimer.cancel();
                        beforeSkipTimer = null;
                    }
                    showRewardMix(activity, true, hzAdLocation, from, closeListener);
                }

                @Override
                public void onAdLoaded() {
                    LogUtils.d("AdManager测试 onAdLoaded");
                    //加载成功后3秒内未展示则直接展示激励视频
                    beforeSkipTimer = RxTimerUtils.get();
                    beforeSkipTimer.countdown(3000L, new RxTimerUtils.OnRxCountdown() {
                        @Override
                        public void onComplete() {
                            LogUtils.d("AdManager 前插屏加载成功，但是没有展示，展示激励视频");
                            rewardStarted[0] = true;
                            showRewardMix(activity, true, hzAdLocation, from, closeListener);
                        }

                        @Override
                        public void doNext(long millisUntilFinished) {
                        }
                    });
                }

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    LogUtils.d("AdManager测试 onAdShown");
                    // Once the interstitial is actually on screen, the fallback is cancelled, and
                    // the reward video waits for onAdClosed instead.
                    if (beforeSkipTimer != null) {
                        beforeSkipTimer.cancel();
                        beforeSkipTimer = null;
                    }
                }

                @Override
                public void onAdClosed(long materialId) {
                    LogUtils.d("AdManager 前插屏关闭，展示激励视频");
                    // Skipped when the 3-second fallback has already started the reward video.
                    if (!rewardStarted[0]) {
                        showRewardMix(activity, true, hzAdLocation, from, closeListener);
                    }
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    // Load failure starts no skip timer and goes directly to the reward video.
                    LogUtils.d("AdManager 前插屏加载失败，展示激励视频");
                    //加载失败
                    showRewardMix(activity, true, hzAdLocation, from, closeListener);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdPlayComplete() {
                }

                @Override
                public void onAdPlayError() {
                    // Playback error also moves on to the reward video.
                    LogUtils.d("AdManager 前插屏播放错误，展示激励视频");
                    //播放错误
                    showRewardMix(activity, true, hzAdLocation, from, closeListener);
                }

                @Override
                public void onReward(long materialId) {
                }
            });
        } catch (Exception e) {
            // An exception while starting the request is only printed, and neither the reward
            // video nor any closeListener callback follows.
            e.printStackTrace();
        }
    }

    /**
     * Plays the reward video and wires its callbacks into the listener. onAdShown starts the
     * repeating in-video interstitial timer, and onAdClosed hands off to afterInterstitialAd.
     */
    private void showRewardMix(Activity activity, boolean isShowMute, String hzAdLocation, String from, OnAdCloseListener closeListener) {
        // Cancelled first, so a pending leading-interstitial fallback cannot start a second reward
        // video after this one.
        if (beforeSkipTimer != null) {
            beforeSkipTimer.cancel();
            beforeSkipTimer = null;
        }
        isCallback = false;
        isReload=false;
        // Re-entry guard: while a reward video is showing, further calls do nothing and register
        // no new listener.
        if (isCurrentShowAd) {
            LogUtils.d("AdManager 当前有激励视频正在展示中");
            return;
        }
        // isShowMute is passed as the mute flag, and from is passed to QuickManager as the source
        // screen.
        showReward(activity, isShowMute, hzAdLocation, from, new OnHzAdListener() {
            @Override
            public void onAdShowFailed(WZAdError wzAdError) {
                LogUtils.d("AdManager RewardVideo onAdShowFailed ");
                // A show failure asks the caller to retry with reloadAd(1). It also stops the
                // in-video interstitial timer so no interstitial fires after a failed reward.
                if (closeListener != null) {
                    closeListener.reloadAd(1);
                }
                if (timerUtils != null) {
                    timerUtils.cancel();
                    timerUtils = null;
                }
            }

            @Override
            public void onAdLoaded() {
                LogUtils.d("AdManager 激励视频加载成功");
            }

            @Override
            public void onAdShown(WzAdInfo wzAdInfo) {
                LogUtils.d("AdManager 激励视频显示成功");
                // Marks a reward as on screen and resets the daily counter getRewardVideotimes to
                // 0.
                isCurrentShowAd = true;
                TodaySpUtils.putInt("getRewardVideotimes", 0);
                rewardAdInfo = wzAdInfo;
                NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
                // Defaults to 1, so in-video interstitials are on unless the config is present and
                // holds another value.
                int isintervalinvideo = 1;
                //dynamic为空，插屏控制打开
                if (dynamicConfig != null && dynamicConfig.getAdcontrol() != null && dynamicConfig.getAdcontrol().getAdinvideo() != null) {
                    isintervalinvideo = dynamicConfig.getAdcontrol().getAdinvideo().getIsintervalinvideo();
                }

                // Stored on the instance so later timer rounds can pass the same network to the
                // interstitial request.
                rewardNetworkType = parseNetworkType(wzAdInfo.getNetworkType());
                // For this one fixed placement id, the interval update and the timer are both
                // skipped, and no in-video interstitial is scheduled.
                if (TextUtils.equals("HWTJ00001", wzAdInfo.networkPlacementId)) {
                    LogUtils.d("AdManager 未开启配置好文推荐不叠加插屏");
                } else {
                    if (isintervalinvideo == 1) {
                        //同一个广告主关闭插屏广告
                        QuickManager.INSTANCE.updateAdShowTimeInterval(3, new ArrayList<>(Arrays.asList(rewardNetworkType)), true);
                        timerShowInterstitial(hzAdLocation);
                    } else {
                        LogUtils.d("AdManager " + "未开启配置激励视频叠加插屏");
                    }
                }

                // onShowAd is sent after the interstitial timer is set up, whichever branch ran.
                if (closeListener != null) {
                    closeListener.onShowAd(wzAdInfo);
                }
            }

            @Override
            public void onAdClosed(long materialId) {
                // The flag is cleared before the trailing step, so a new showRewardMix is allowed
                // again. afterInterstitialAd also stops the in-video timer.
                isCurrentShowAd = false;
                afterInterstitialAd(activity, closeListener);
            }

            @Override
            public void onAdLoadFailed(WZAdError wzAdError) {
                LogUtils.d("AdManager 激励视频加载失败："+wzAdError.getErrorMsg());
                //当前没有广告展示
                if (!isCurrentShowAd) {
                    //如果加载失败就走其他类型的激励获取方式
                    QuickManager.INSTANCE.startWithAndroid(activity, "CUSTOM_REWARD", from);
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdPlayComplete() {
            }

            @Override
            public void onAdPlayError() {
                LogUtils.d("AdManager RewardVideo onAdPlayError ");
            }

            @Override
            public void onReward(long materialId) {
                // Reward completion goes straight to the caller, separately from the close path.
                if (closeListener != null) {
                    closeListener.reward();
                }
            }
        });
    }


    /**
     * 间隔一定时间执行插屏广告
     */
    private void showTimerInterstitial(String hzLocation, com.hz.ad.sdk.type.NetworkType rewardNetworkType, boolean isclick) {
        // Targets whichever activity is on top when the timer fires, not the activity given to
        // showAd. Uses the regular interstitial id, passes the reward's network type, and sets
        // isClick true.
        try {
            showInterstitial(ActivityLifecycleUtils.getInstance().getTopActivity(), false, AdConfig.mAdConfigBean.getInterstitialID(), hzLocation, rewardNetworkType, isclick, new OnHzAdListener() {
                @Override
                public void onAdShowFailed(WZAdError wzAdError) {
                    LogUtils.d("AdManager 激励视频内插屏展示失败 ");
                }

                @Override
                public void onAdLoaded() {
                    LogUtils.d("AdManager 激励视频内插屏加载成功 ");
                }

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    LogUtils.d("AdManager 激励视频内插屏展示成功 ");
                }

                // Only a close reschedules the next round. A load, show or play failure leaves the
                // loop stopped until something else calls timerShowInterstitial.
                @Override
                public void onAdClosed(long materialId) {
                    //关闭再开启定时任务
                    timerShowInterstitial(hzLocation);
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    LogUtils.d("AdManager 激励视频内插屏加载失败 ");
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdPlayComplete() {
                }

                @Override
                public void onAdPlayError() {
                    LogUtils.d("AdManager 激励视频内插屏播放失败 ");
                }

                @Override
                public void onReward(long materialId) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提示弹窗
     *
     * @param activity
     * @param type
     * @param inviteNum
     * @param closeListener
     */
    private void showVideoFailedDialog(Activity activity, int type, int inviteNum, OnAdCloseListener closeListener) {
        // The dialog's reload button turns into reloadAd(5) on the caller's listener. The dialog
        // is queued through DialogQueueManager rather than shown directly, and the failure reason
        // is reported as soon as it is queued.
        videoFailedDialog = new VideoFailedDialog(activity, type, inviteNum, new VideoFailedDialog.reloadCallback() {
            @Override
            public void onReload() {
                if (closeListener != null) {
                    LogUtils.d("AdManager RewardVideo onAdLoadFailed ");
                    closeListener.reloadAd(5);
                }
            }
        });
        DialogQueueManager.INSTANCE.addTask(activity,videoFailedDialog);
        DataApi.getInstance().reportVideoFailReason();
    }

    private void timerShowInterstitial(String hzLocation) {
        // Default gap of 5000 ms when no ad-in-video config exists. A configured value replaces it
        // as is, so a configured 8000 waits 8 s between rounds.
        int intervaltimeinvideo = 5000;
        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
        //dynamic为空，使用默认间隔
        if (dynamicConfig != null && dynamicConfig.getAdcontrol() != null && dynamicConfig.getAdcontrol().getAdinvideo() != null) {
            intervaltimeinvideo = dynamicConfig.getAdcontrol().getAdinvideo().getIntervaltimeinvideo();
            LogUtils.d("AdManager 插屏间隔时间：" + intervaltimeinvideo);
        }
        // A null timer means the reward flow has ended, through close or show failure, so no
        // further round is scheduled.
        if (timerUtils == null) {
            return;
        }
        // Uses the shared static timer, so cancelling timerUtils elsewhere also cancels a
        // countdown that is still pending.
        timerUtils.countdown(intervaltimeinvideo, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void onComplete() {
                // Without a known reward network the round is skipped and nothing is rescheduled,
                // so the loop ends here.
                if (rewardNetworkType != null) {
                    LogUtils.d("AdManager  当前激励视频的广告主：" + rewardNetworkType.getName());
                    //同一个广告主关闭插屏广告
                    QuickManager.INSTANCE.updateAdShowTimeInterval(3, new ArrayList<>(Arrays.asList(rewardNetworkType)), true);
                    showTimerInterstitial(hzLocation, rewardNetworkType, true);
                } else {
                    LogUtils.d("AdManager 未获取到激励视频广告主");
                }
            }

            @Override
            public void doNext(long number) {
            }
        });
    }


    /**
     * 激励视频关闭后展示后插屏广告
     *
     * @param activity
     * @param closeListener
     */
    public void afterInterstitialAd(Activity activity, OnAdCloseListener closeListener) {
        // Stops the in-video interstitial loop and the other shared timer first, so no
        // interstitial fires over the trailing step.
        if (timerUtils != null) {
            timerUtils.cancel();
            timerUtils = null;
        }
        if (sameChapTimer != null) {
            sameChapTimer.cancel();
            sameChapTimer = null;
        }
        // With the trailing interstitial disabled or banned, onClosed is sent at once and no
        // dialog is shown.
        if (!ispostvideoads()) {
            if (closeListener != null) {
                closeListener.onClosed();
                LogUtils.d("AdManager afterInterstitialAd onAdClosed ");
            }
            return;
        }
        // Reset for this trailing step. skipReported records whether the 3-second fallback has
        // already sent onClosed.
        isDismiss = false;
        final boolean[] skipReported = {false};
        // The loading dialog is shown before the ad request. Its own countdown callback can also
        // end the step by storing the dialog's flag in isDismiss and sending onClosed.
        adLoadingDialog = new AdLoadingNewDialog(activity);
        adLoadingDialog.show();
        adLoadingDialog.setCountdown(new AdLoadingNewDialog.DismissCallback() {
            @Override
            public void onDismiss(boolean isDismiss) {
                AdManager.this.isDismiss = isDismiss;
                isCallback = true;
                if (closeListener != null) {
                    closeListener.onClosed();
                    LogUtils.d("AdManager afterInterstitialAd 倒计时结束，回调关闭广告");
                }
            }
        });

        try {
            // Trailing interstitial: unmuted, continuous interstitial id, and an ad location taken
            // from ContentConfig.
            showInterstitial(activity, false, AdConfig.mAdConfigBean.getInterstitialContinuousID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getTaskpopclosead(), false, new OnHzAdListener() {
                @Override
                public void onAdShowFailed(WZAdError wzAdError) {
                    // Show failure dismisses the dialog if the activity is alive, stops the skip
                    // timer, and sends onClosed unless isCallback shows it was already sent.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        if (adLoadingDialog != null && adLoadingDialog.isShowing()) {
                            // isDismiss is cleared when the code dismisses the dialog itself, so
                            // the later onAdClosed check is not blocked by it.
                            isDismiss = false;
                            adLoadingDialog.dismiss();
                            adLoadingDialog = null;
                        }
                    }
                    if (afterSkipTimer != null) {
                        afterSkipTimer.cancel();
                        afterSkipTimer = null;
                    }
                    if (closeListener != null && !isCallback) {
                        closeListener.onClosed();
                        isCallback = true;
                        LogUtils.d("AdManager afterInterstitialAd onAdShowFailed ");
                    }
                }

                @Override
                public void onAdLoaded() {
                    LogUtils.d("AdManager afterInterstitialAd onAdLoaded ");
                    // If the loaded ad has not shown within 3000 ms, onClosed is sent here unless
                    // isCallback is already set. skipReported then stops a late onAdClosed from
                    // sending it again.
                    afterSkipTimer = RxTimerUtils.get();
                    afterSkipTimer.countdown(3000L, new RxTimerUtils.OnRxCountdown() {
                        @Override
                        public void onComplete() {
                            LogUtils.d("AdManager 后插屏加载成功，但是没有展示，执行关闭回调");
                            //是否回调过
                            if (!isCallback) {
                                if (closeListener != null) {
                                    closeListener.onClosed();
                                    isCallback = true;
                                    skipReported[0] = true;
                                    LogUtils.d("AdManager afterInterstitialAd 无可展示广告 ");
                                }
                            }
                        }

                        @Override
                        public void doNext(long number) {

                        }
                    });
                    // The loading dialog is removed as soon as the ad has loaded, even before it
                    // shows.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        if (adLoadingDialog != null && adLoadingDialog.isShowing()) {
                            isDismiss = false;
                            adLoadingDialog.dismiss();
                            adLoadingDialog = null;
                        }
                    }

                }

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    LogUtils.d("AdManager afterInterstitialAd onAdShown ");
                    //是否回调过
                    isCallback = true;
                    if (afterSkipTimer != null) {
                        afterSkipTimer.cancel();
                        afterSkipTimer = null;
                    }
                }

                @Override
                public void onAdClosed(long materialId) {
                    // Guarded by isDismiss and the 3 s fallback's own flag, not isCallback, because
                    // onAdShown has already set isCallback by the time a shown ad closes.
                    if (closeListener != null && !isDismiss && !skipReported[0]) {
                        closeListener.onClosed();
                        LogUtils.d("AdManager afterInterstitialAd onAdClosed ");
                    }
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    // Load failure dismisses the dialog and sends onClosed once. No skip timer
                    // exists yet on this path.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        if (adLoadingDialog != null && adLoadingDialog.isShowing()) {
                            isDismiss = false;
                            adLoadingDialog.dismiss();
                            adLoadingDialog = null;
                        }
                    }
                    //是否回调过
                    if (!isCallback) {
                        if (closeListener != null) {
                            closeListener.onClosed();
                            isCallback = true;
                            LogUtils.d("AdManager afterInterstitialAd onAdLoadFailed ");
                        }
                    }
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdPlayComplete() {
                }

                @Override
                public void onAdPlayError() {
                    // A playback error only logs. onClosed then depends on the dialog countdown or
                    // a later close.
                    LogUtils.d("AdManager afterInterstitialAd onAdPlayError ");
                }

                @Override
                public void onReward(long materialId) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进行广告主类型获取
     *
     * @param type
     * @return
     */
    public com.hz.ad.sdk.type.NetworkType parseNetworkType(NetworkType type) {
        // Maps each constant of the local NetworkType to the ad SDK constant with the same name,
        // for example GDT to GDT. A null input, UNKNOWN, or any value with no case returns
        // UNKNOWN.
        if (type == null) {
            return com.hz.ad.sdk.type.NetworkType.UNKNOWN;
        }
        switch (type) {
            case UNKNOWN:
            default:
                return com.hz.ad.sdk.type.NetworkType.UNKNOWN;
            case KS:
                return com.hz.ad.sdk.type.NetworkType.KS;
            case GDT:
                return com.hz.ad.sdk.type.NetworkType.GDT;
            case PANGLE:
                return com.hz.ad.sdk.type.NetworkType.PANGLE;
            case BAIDU:
                return com.hz.ad.sdk.type.NetworkType.BAIDU;
            case SIGMOB:
                return com.hz.ad.sdk.type.NetworkType.SIGMOB;
            case MINTEGRAL:
                return com.hz.ad.sdk.type.NetworkType.MINTEGRAL;
            case TOPON:
                return com.hz.ad.sdk.type.NetworkType.TOPON;
            case KLEVIN:
                return com.hz.ad.sdk.type.NetworkType.KLEVIN;
            case JG:
                return com.hz.ad.sdk.type.NetworkType.JG;
            case HXLY:
                return com.hz.ad.sdk.type.NetworkType.HXLY;
            case YD:
                return com.hz.ad.sdk.type.NetworkType.YD;
            case OCTOPUS:
                return com.hz.ad.sdk.type.NetworkType.OCTOPUS;
            case BZ:
                return com.hz.ad.sdk.type.NetworkType.BZ;
            case WM:
                return com.hz.ad.sdk.type.NetworkType.WM;
            case LX:
                return com.hz.ad.sdk.type.NetworkType.LX;
            case ADMATE:
                return com.hz.ad.sdk.type.NetworkType.ADMATE;
            case CX:
                return com.hz.ad.sdk.type.NetworkType.CX;
            case MG:
                return com.hz.ad.sdk.type.NetworkType.MG;
            case DM:
                return com.hz.ad.sdk.type.NetworkType.DM;
            case XH:
                return com.hz.ad.sdk.type.NetworkType.XH;
            case RF:
                return com.hz.ad.sdk.type.NetworkType.RF;
            case MENTA:
                return com.hz.ad.sdk.type.NetworkType.MENTA;
            case FANCY:
                return com.hz.ad.sdk.type.NetworkType.FANCY;
            case HC:
                return com.hz.ad.sdk.type.NetworkType.HC;
            case MILAVEX:
                return com.hz.ad.sdk.type.NetworkType.MILAVEX;
        }
    }

    /**
     * 展示banner广告
     *
     * @param activity  Activity
     * @param viewGroup 要展示的位置
     * @param location  广告位置
     */
    public void showBanner(Activity activity, ViewGroup viewGroup, String location) {
        try {
            // Uses the configured banner id. An exception while reading it or starting the banner
            // is only printed.
            showBanner(activity, viewGroup, AdConfig.mAdConfigBean.getBannerID(), location);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 首页展示feed流广告
     *
     * @param activity      Activity
     * @param groupView     要展示的位置
     * @param showNewAdImgPx 图片宽高
     */
    public void showFlowInfo(Activity activity, ViewGroup groupView, String placeId, String location, Size showNewAdImgPx, boolean isClick, OnHzAdListener onHzAdListener) {
        // Feed ad with a requested image size. It skips the blacklist and risk checks, and passes
        // 1 for both numeric arguments.
        QuickManager.INSTANCE.showRealTimeInfoFlow(activity, groupView, placeId, location, 1, showNewAdImgPx, 1, isClick, onHzAdListener);
    }

    /**
     * 展示全屏视频广告
     *
     * @param activity Activity
     * @param mute     是否静音
     * @param location 广告位置
     */
    public void showFullVideo(Activity activity, boolean mute, String location, OnHzAdListener onHzAdListener) {
        // When blocked, the call returns silently and onHzAdListener gets no callback, so callers
        // waiting on it see nothing.
        if (BlackListManager.getInstance().isBanAd()) {
            //是否黑名单
            return;
        }
        if (JwRiskManager.getInstance().isBanFull()) {
            //是否屏蔽全屏广告
            return;
        }
        QuickManager.INSTANCE.watchFullVideo(activity, location, mute, onHzAdListener);
    }

    /**
     * 展示不带渲染回调的插屏广告
     *
     * @param activity    Activity
     * @param mute        是否静音
     * @param hzAdMediaID 主定义广告id
     * @param location    广告位置
     */
    public void showInterstitial(Activity activity, boolean mute, String hzAdMediaID, String location, boolean isClick, OnHzAdListener onHzAdListener) {
        // Same as the seven-argument overload with no reward network type.
        showInterstitial(activity, mute, hzAdMediaID, location,null,isClick, onHzAdListener);
    }

    /**
     * 解决sigmob和toBid的问题
     *
     * @param mainName
     * @param subName
     * @return
     */
    public boolean sigmobIsEqualsName(String mainName, String subName) {

        //此处针对sigmob和tobid的情况，两者视为同一名称
        if (("tobid".equalsIgnoreCase(mainName) && "sigmob".equalsIgnoreCase(subName))
                || ("sigmob".equalsIgnoreCase(mainName) && "tobid".equalsIgnoreCase(subName))) {
            // Case-insensitive and symmetric: ("ToBid", "SIGMOB") and ("sigmob", "tobid") return
            // true. Identical names such as ("sigmob", "sigmob"), nulls and any other pair return
            // false.
            LogUtils.e("AdManager", "tobid==sigmob");
            return true;
        }
        return false;
    }

    /**
     * 展示信息流广告
     *
     * @param activity    Activity
     * @param location    广告位置
     * @param hzAdMediaID 主定义广告id
     */
    public void showFlowInfo(Activity activity, ViewGroup viewGroup, String hzAdMediaID, String location, boolean isClick, OnHzAdListener onHzAdListener) {
        // Feed ad with no image size. Like the other feed overload, it has no blacklist or risk
        // check.
        QuickManager.INSTANCE.showRealTimeInfoFlow(activity, viewGroup, hzAdMediaID, location, 1, null, 1, isClick, onHzAdListener);
    }

    /**
     * 展示不带渲染回调的插屏广告
     *
     * @param activity    Activity
     * @param mute        是否静音
     * @param hzAdMediaID 主定义广告id
     * @param location    广告位置
     */
    public void showInterstitial(Activity activity, boolean mute, String hzAdMediaID, String location,com.hz.ad.sdk.type.NetworkType networkType, boolean isClick, OnHzAdListener onHzAdListener) {
        // Blacklist and interstitial risk bans end the call quietly, and onHzAdListener receives
        // nothing. The leading and trailing steps then rely on no callback arriving.
        if (BlackListManager.getInstance().isBanAd()) {
            //是否黑名单
            return;
        }
        if (JwRiskManager.getInstance().isBanInterstitial()) {
            //是否屏蔽插屏广告
            return;
        }
        // networkType may be null (the six-argument overload). timerShowInterstitial passes the
        // current reward network.
        QuickManager.INSTANCE.watchInterstitialVideo(activity, hzAdMediaID, location, mute, networkType, isClick, onHzAdListener);
    }

    /**
     * 展示banner广告
     *
     * @param activity    Activity
     * @param viewGroup   要展示的位置
     * @param hzAdMediaID 主定义广告id
     */
    public void showBanner(Activity activity, ViewGroup viewGroup, String hzAdMediaID, String location, boolean isClick, OnHzAdListener onHzAdListener) {
        // Forwards directly, with no blacklist or risk check.
        QuickManager.INSTANCE.showPlaceIdBannerAd(activity, viewGroup, hzAdMediaID, location, isClick, onHzAdListener);
    }


    public WzAdInfo getRewardAdInfo() {
        return rewardAdInfo;
    }

    /**
     * Overwrites the value that the reward onAdShown stored.
     */
    public void setRewardAdInfo(WzAdInfo rewardAdInfo) {
        this.rewardAdInfo = rewardAdInfo;
    }

    /**
     * 展示信息流广告
     *
     * @param activity  Activity
     * @param groupView 要展示的位置
     * @param location  广告位置
     * @param isNeed
     */
    public void showFlowInfo(Activity activity, ViewGroup groupView, String location, boolean isNeed) {
        try {
            // Uses the configured feed id and manages the container's visibility: shown on
            // onAdShown, hidden on show failure, load failure or close.
            QuickManager.INSTANCE.showRealTimeInfoFlow(activity, groupView, AdConfig.mAdConfigBean.getFeedID(), location, 1, null, 1, isNeed, new OnHzAdListener() {
                @Override
                public void onAdShowFailed(WZAdError wzAdError) {
                    groupView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    groupView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed(long materialId) {
                    groupView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    groupView.setVisibility(View.GONE);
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
                public void onReward(long materialId) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 信息流重复滑动，重复展示（广告）
     *
     * @param activity
     * @param groupView
     * @param isLoop
     * @param location
     * @param onHzAdListener
     */
    public void showFlowInfoDraw(Activity activity, ViewGroup groupView,boolean isLoop, String location,OnHzAdListener onHzAdListener) {
        // Draw video feed, forwarded with no ban checks. isLoop is passed to QuickManager
        // unchanged.
        QuickManager.INSTANCE.showDrawVideo(activity,groupView,isLoop,location,onHzAdListener);
    }

    /**
     * 展示横幅广告
     *
     * @param activity    Activity
     * @param viewGroup   要展示的位置
     * @param hzAdMediaID 主定义广告id
     */
    public void showBanner(Activity activity, ViewGroup viewGroup, String hzAdMediaID, String location) {
        try {
            // Banner with isClick false. The container is hidden on failure or close and made
            // visible when the ad shows.
            QuickManager.INSTANCE.showPlaceIdBannerAd(activity, viewGroup, hzAdMediaID, location, false, new OnHzAdListener() {
                @Override
                public void onAdShowFailed(WZAdError wzAdError) {
                    viewGroup.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    viewGroup.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed(long materialId) {
                    // After a close, the container is hidden and a fresh 5000 ms timer is started.
                    // Each close therefore schedules one more banner.
                    viewGroup.setVisibility(View.GONE);
                    //5秒后再展示一次
                    RxTimerUtils.get().countdown(5000, new RxTimerUtils.OnRxCountdown() {
                        @Override
                        public void onComplete() {
                            // Before reloading, the container is resized to match the parent's
                            // width and a height of 70 dp. The reload goes through the
                            // three-argument showBanner, so it uses the configured banner id
                            // rather than the hzAdMediaID given here.
                            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ScreenUtils.dp2px(activity, 70);
                            viewGroup.setLayoutParams(layoutParams);
                            showBanner(activity, viewGroup, location);
                        }

                        @Override
                        public void doNext(long millisUntilFinished) {
                        }
                    });
                }

                @Override
                public void onAdLoadFailed(WZAdError wzAdError) {
                    viewGroup.setVisibility(View.GONE);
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
                public void onReward(long materialId) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示插屏+激励视频组合广告
     *
     * @param activity      Activity
     * @param location      广告位置
     * @param hzLocation    任务来源界面
     * @param closeListener 广告回调
     */
    public void showMixVideoAd(Activity activity, String location, String hzLocation, OnAdCloseListener closeListener) {
        // Entry point for the full interstitial, reward and interstitial flow. The permission
        // check runs first.
        checkPermission(activity, location, hzLocation, closeListener);
    }

    /**
     * 检查权限，无论是否授权都继续展示广告
     */

    private void checkPermission(Activity activity, String location, String hzLocation, OnAdCloseListener closeListener) {
        // Location permission is requested, but granted and denied both continue to showAd.
        // location becomes showAd's hzAdLocation and hzLocation becomes its from.
        RuntimePermissions.with(activity).permission
                (PermissionUtils.getLocationPermission(activity)).request(new PermissionResultCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                showAd(activity, location, hzLocation, closeListener);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                showAd(activity, location, hzLocation, closeListener);
            }
        });
    }


    /**
     * 展示激励视频广告
     *
     * @param activity Activity
     * @param mute     是否静音
     * @param location 广告位置
     */
    public void showReward(Activity activity, boolean mute, String location, String hzLocation, OnHzAdListener onHzAdListener) {
        // Forwards with no blacklist or risk check. showAd performs those checks before it reaches
        // here.
        QuickManager.INSTANCE.watchRewardVideo(activity, location, mute, hzLocation, onHzAdListener);
    }


    /**
     * Callbacks to the caller of showMixVideoAd. reloadAd receives 1 after a reward show failure
     * and 5 when the user taps reload in the failure dialog.
     */
    public interface OnAdCloseListener {
        void onClosed();//广告关闭回调

        void reward();//激励视频播放完成回调

        void onShowAd(WzAdInfo wzAdInfo);//广告展示回调

        void reloadAd(int reloadType);//重试回调
    }


}
