/*
 * Hosts a short-drama player built by the DJX SDK and surrounds it with ads, unlock dialogs and
 * task prompts. showShortVideo reads the "params" argument as id-index-total, builds a detail
 * config and adds the SDK's fragment into video_layout. When the SDK needs an episode unlocked,
 * the unlock listener shows a dialog, then a reward video or, if ads are banned, a lucky dialog,
 * and reports the reward back through the stored callback. Visibility callbacks start and stop a
 * feed-ad carousel driven by dynamic config and pass the visibility hint to the SDK fragment,
 * while page changes can open an interstitial screen. A mode switch stores in SPUtils how many
 * episodes one ad unlocks.
 */
package com.hz.wzsdk.ui.ui.fragments.shortvideo;

import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.home.TaskProcessDetailBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.IView.shortvideo.IShortVideoDetailView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.presenter.shortvideo.ShortVideoDetailPresenter;
import com.hz.wzsdk.ui.ui.dialog.LuckyDialog;
import com.hz.wzsdk.ui.ui.fragments.video.VideoInterstitialFragment;

import java.util.Map;

/**
 * Implements IShortVideoDetailView so the injected presenter can deliver task-list and
 * task-progress results back into this screen.
 */
public class ShortVideoDetailFragment extends BaseCoreFragment implements IShortVideoDetailView {

    @InjectPresenter
    public ShortVideoDetailPresenter presenter;
    /**
     * Widget built by showShortVideo. It stays null when the argument has no "-", when parsing
     * throws, or when the factory returns null, so every use checks for null first.
     */
    private IDJXWidget dramaDetail;

    private FrameLayout videoLayout;

    private FrameLayout flAdBannerContainer;

    private TextView tvVideoOpenTask;

    private RelativeLayout rlAdContainer;

    /**
     * Created in initView after showShortVideo has run, and cancelled whenever the page becomes
     * invisible.
     */
    private RxTimerUtils taskCountTimer;

    private ImageView ivCloseAd;

    /**
     * Delay read by getShortVideoDym from dynamic config. It stays 0 when the config is missing,
     * and setTaskCountTimer then starts nothing.
     */
    private int poptaskvaluetime;

    /**
     * Minimum milliseconds since the last interstitial closed before a page change may open
     * another one, because it is compared with a System.currentTimeMillis difference. A value of 0
     * turns the time rule off.
     */
    private long tvintervaltime;

    /**
     * Episodes passed to the SDK as the free count. onDJXVideoPlay also uses it to classify plays:
     * with 2, index 3 reports unlockType 2 and index 2 reports 1.
     */
    private int freeSet = 2;
    /**
     * Episodes unlocked per ad. It is read from SPUtils once, when the instance is created, and
     * defaults to 1. The mode dialogs write the same key, but they do not update this field.
     */
    private int lockSet = SPUtils.getInt("video_lockSet", 1);

    /**
     * Counts page changes since the last interstitial launched. It is reset to 0 only when one
     * launches.
     */
    private int insideAdCount = 0;

    /**
     * When true, dismissing the unlock-success dialog also queues the new-task dialog, and the
     * flag is cleared at once so the dialog appears a single time.
     */
    private boolean isShowTaskDialog = false;

    private boolean isClickUnlock = false;

    /**
     * Current episode index. It is seeded from the argument, then updated from playback params and
     * from djxDrama.index when a reward ad closes. It is used to send the player back when an
     * unlock is dismissed or the ad fails.
     */
    private int index;

    private int total;

    private CommonOneBtnDialog commonBtnDialog;

    /**
     * Set by onTaskProcessDetail. Together with the task button's visibility, it picks which tip
     * the unlock dialog shows.
     */
    private boolean isTaskLimit = false;

    /**
     * Guard that lets onAdClose show its success dialog once per reward ad. showCustomAd resets it
     * to false before each reward video.
     */
    private boolean isClosedAd = false;

    /**
     * Repeating carousel timer. setTimerShowAd replaces it on each call, and it is cancelled when
     * the page hides or is destroyed.
     */
    private RxTimerUtils showAdTimer;

    /**
     * One-shot timer for each feed-ad load. It hides the container one tick after loading unless
     * onAdShown cancels it first.
     */
    private RxTimerUtils infoTimer;
    private DramaDrawAdView dramaDrawAdView;

    private FrameLayout flAdContainer;

    private String tips = "";

    /**
     * Callback from the most recent showCustomAd call. onAdClose uses it to tell the SDK the
     * reward was earned, so it must be set before onAdClose's dialog is dismissed.
     */
    private IDJXDramaUnlockListener.CustomAdCallback adCallback;

    /**
     * Number of page changes allowed before an interstitial opens, taken from dynamic config. A
     * value of 0 turns the count rule off.
     */
    private int tvinformationnumber;
    private int tvdrawInformationnumber;

    private ImageView tvModeSwitch;

    /**
     * Episodes per ad for the chase mode. It is refreshed from config on each setTimerShowAd call,
     * and values of 0 or less fall back to 1 when the mode is chosen.
     */
    private int unblockvideosnum;

    /**
     * Any missing level of the config chain leaves poptaskvaluetime unchanged, which is 0 on a
     * fresh instance.
     */
    private void getShortVideoDym() {
        NewDynamicConfig dyn = DynamicManager.getInstance().getDynamic();
        if (dyn != null) {
            if (dyn.getAppIn() != null && dyn.getAppIn().getTaskvalue() != null) {
                poptaskvaluetime = dyn.getAppIn().getTaskvalue().getPoptaskvaluetime();
            }
        }
    }

    /**
     * Runs after a reward video closes, either from showCustomAd or from the
     * "custom_reward_ad_finishshortvideo" event. isClosedAd prevents a second success dialog when
     * both paths fire for the same ad.
     */
    private void onAdClose() {
        if (!isClosedAd) {
            isClosedAd = true;
            BaseDialog dialog = new CommonDialog(_mActivity, "解锁成功",
                    "当前短剧已解锁，多解锁有机会获得更多收益",
                    "", R.drawable.ic_watch_success);
            dialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onResume() {

                }

                @Override
                public void onDismiss() {
                    // The SDK is told the reward is verified only when the success dialog goes
                    // away, so the episode unlock waits for the user to close the dialog.
                    adCallback.onRewardVerify(new DJXRewardAdResult(true, null));
                    if (isShowTaskDialog) {
                        isShowTaskDialog = false;
                        commonBtnDialog = new CommonOneBtnDialog(_mActivity,
                                "新的任务", "恭喜，您已经触发新的任务，现在就可以去完成赚钱，获得奖励哦~", 0, "去做任务", R.drawable.ic_video_new_task);
                        commonBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                commonBtnDialog.dismiss();
                                // Both the dialog button and the task button below open the same
                                // "JW_HOME" route through QuickManager.
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                            }
                        });
                        // Dialogs go through DialogQueueManager rather than show(), so they take
                        // turns with other queued dialogs instead of stacking.
                        DialogQueueManager.INSTANCE.addTask(_mActivity, commonBtnDialog);
                        DelayPutStatHelper.DelayPutStatMnum stat = DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page;
                        DelayPutStatHelper.get().putStat(stat.key, stat.loc, true);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
        }
    }

    /**
     * Does nothing unless a positive delay was configured. When the countdown ends, it asks the
     * presenter for the task list, and the result comes back through onTaskListResult.
     */
    private void setTaskCountTimer() {
        if (poptaskvaluetime > 0) {
            taskCountTimer.countdown(poptaskvaluetime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                }

                @Override
                public void onComplete() {
                    presenter.getTaskList(0, 2);
                }
            });
        }
    }

    /**
     * Shows one feed ad at once unless feed ads are banned, then replaces any earlier carousel
     * timer so repeated visibility changes never stack intervals.
     */
    private void setTimerShowAd() {
        if (JwRiskManager.getInstance().isBanFlowInfo() || BlackListManager.getInstance().isBanAd()) {
            rlAdContainer.setVisibility(View.GONE);
        } else {
            showFlowInfoAd();
        }
        if (showAdTimer != null) {
            showAdTimer.cancel();
            showAdTimer = null;
        }
        showAdTimer = RxTimerUtils.get();

        // unblockvideosnum is refreshed here so the mode dialog uses the latest config each time
        // the page becomes visible.
        NewDynamicConfig dyn = DynamicManager.getInstance().getDynamic();
        if (dyn != null && dyn.getAdcontrol() != null && dyn.getAdcontrol().getTvdrawInformation() != null) {
            unblockvideosnum = dyn.getAdcontrol().getTvdrawInformation().getUnblockvideosnum();
        }

        if (dyn != null && dyn.getAdcontrol() != null && dyn.getAdcontrol().getInformationcarousel() != null) {
            int custominfoadtime = dyn.getAdcontrol().getInformationcarousel().getCustominfoadtime();
            // With a carousel time of 0, only the single ad shown above appears. The fresh
            // showAdTimer is left without an interval.
            if (custominfoadtime == 0) {
                return;
            }
            // Each tick shows a new feed ad until a ban appears. At that point the container is
            // hidden and the carousel cancels itself.
            showAdTimer.interval(custominfoadtime, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    if (JwRiskManager.getInstance().isBanFlowInfo() || BlackListManager.getInstance().isBanAd()) {
                        rlAdContainer.setVisibility(View.GONE);
                        showAdTimer.cancel();
                    } else {
                        showFlowInfoAd();
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Shows one feed ad in flAdContainer. The close button stays hidden until the ad actually
     * shows, and every failure or close path hides the whole container.
     */
    private void showFlowInfoAd() {
        LogUtils.d("短剧详情定时showFlowInfoAd");
        ivCloseAd.setVisibility(View.GONE);
        // Any earlier one-shot timer is cancelled so an old countdown cannot hide a newer ad.
        if (infoTimer != null) {
            infoTimer.cancel();
            infoTimer = null;
        }
        infoTimer = RxTimerUtils.get();
        AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer,
                AdConfig.mAdConfigBean.getFeedID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getShortvideoad(),
                new Size(165, 65), false, new OnHzAdListener() {
                    @Override
                    public void onAdLoaded() {
                        rlAdContainer.setVisibility(View.VISIBLE);
                        if (infoTimer != null) {
                            // If the ad has loaded but onAdShown does not arrive within this
                            // countdown, the container is hidden again so an empty box does not
                            // stay on screen.
                            infoTimer.countdown(1000, new RxTimerUtils.OnRxCountdown() {
                                @Override
                                public void doNext(long number) {
                                }

                                @Override
                                public void onComplete() {
                                    rlAdContainer.setVisibility(View.GONE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdShown(WzAdInfo adInfo) {
                        // Cancelling the load countdown keeps the shown ad visible. The close
                        // button is offered only from this point.
                        if (infoTimer != null) {
                            infoTimer.cancel();
                        }
                        ivCloseAd.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdPlayComplete() {
                    }

                    @Override
                    public void onAdPlayError() {
                        rlAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClosed(long adEcpm) {
                        rlAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdShowFailed(WZAdError errorMsg) {
                        rlAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoadFailed(WZAdError errorMsg) {
                        rlAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onReward(long adEcpm) {

                    }
                });
    }

    /**
     * Hides the floating view, stops the task and carousel timers, and tells the SDK fragment it
     * is no longer visible. infoTimer and the widget itself are kept.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        AppEventBus.getInstance().post("hide_short_video_float");
        if (taskCountTimer != null) {
            taskCountTimer.cancel();
        }
        if(dramaDetail!=null){
            dramaDetail.getFragment().setUserVisibleHint(false);
        }
        if(showAdTimer!=null){
            showAdTimer.cancel();
        }
    }

    /**
     * The mode icon is re-read from SPUtils each time the page becomes visible, so it matches a
     * choice made elsewhere.
     */
    @Override
    public void onSupportVisible(boolean isRefresh) {
        super.onSupportVisible(isRefresh);
        if (SPUtils.getBoolean("video_mode_switch", false)) {
            tvModeSwitch.setImageResource(R.drawable.ic_short_video_mode_check_2);
        } else {
            tvModeSwitch.setImageResource(R.drawable.ic_short_video_mode_check_1);
        }
        // Restarts the feed-ad carousel. setTimerShowAd cancels any older timer, so repeated
        // visibility changes do not stack.
        setTimerShowAd();
        // The float event is posted after 1500 ms and only if the page is still visible, so
        // leaving quickly does not show the float over another page.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isSupportVisible()) {
                    AppEventBus.getInstance().post("show_short_video_float");
                }
            }
        }, 1500L);
        if(dramaDetail!=null){
            dramaDetail.getFragment().setUserVisibleHint(true);
        }
    }

    /**
     * Everything runs inside one try block. Any exception, such as missing arguments, a
     * non-numeric part or fewer than three parts, ends in the error toast, and no player is added.
     */
    private void showShortVideo() {
        try {
            NewDynamicConfig dyn = DynamicManager.getInstance().getDynamic();
            if (dyn != null && dyn.getAdcontrol() != null && dyn.getAdcontrol().getTvdrawInformation() != null) {
                tvdrawInformationnumber = dyn.getAdcontrol().getTvdrawInformation().getTvdrawInformationnumber();
            }

            if (dyn != null && dyn.getAdcontrol() != null && dyn.getAdcontrol().getTvintestinal() != null) {
                tvinformationnumber = dyn.getAdcontrol().getTvintestinal().getTvintestinalnumber();
                tvintervaltime = dyn.getAdcontrol().getTvintestinal().getTvintestinaltime();
            }

            // The argument has the form dramaId-index-total. For example, "123-4-10" gives dramaId
            // 123, index 4 and total 10. A string without "-" skips building the player silently.
            String arguments = getSupportArguments().getString("params");
            long dramaId = 0;
            if (arguments != null && arguments.contains("-")) {
                String[] strArr = arguments.split("-");
                dramaId = Long.parseLong(strArr[0]);
                index = Integer.parseInt(strArr[1]);
                total = Integer.parseInt(strArr[2]);
                // MODE_SPECIFIC with freeSet makes the SDK call the unlock listener below for
                // episodes past the free count.
                DJXDramaDetailConfig config = DJXDramaDetailConfig
                        // 创建模式和看几集解锁的构造
                        .obtain(DJXDramaUnlockAdMode.MODE_SPECIFIC, freeSet, new IDJXDramaUnlockListener() {

                            @Override
                            public void unlockFlowStart(@NonNull DJXDrama djxDrama, @NonNull UnlockCallback unlockCallback, @Nullable Map<String, ?> map) {
                                // The first tip is used only while the task button is hidden and
                                // the task is not limited. Every other case gets the second tip.
                                if (tvVideoOpenTask.getVisibility() != View.VISIBLE && !isTaskLimit) {
                                    tips = "看视频解锁短剧，增加任务解锁进度";
                                } else {
                                    tips = "看视频解锁短剧，累计收益";
                                }
                                CommonOneBtnDialog unLockDialog = new CommonOneBtnDialog(_mActivity,
                                        "解锁短剧", tips, 0, "点击解锁", R.drawable.ic_short_video_unlock);
                                unLockDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                                    @Override
                                    public void onClickBtn() {
                                        isClickUnlock = true;
                                        DelayPutStatHelper.DelayPutStatMnum stat = DelayPutStatHelper.DelayPutStatMnum.pnlock_short_play;
                                        DelayPutStatHelper.get().putStat(stat.key, stat.loc, true);
                                        // Confirms an ad unlock of lockSet episodes for this
                                        // drama. The SDK then calls showCustomAd to play the ad.
                                        DJXDramaUnlockInfo info = new DJXDramaUnlockInfo(djxDrama.id,
                                                lockSet, DJXDramaUnlockMethod.METHOD_AD, false, null,
                                                false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
                                        unlockCallback.onConfirm(info);
                                        unLockDialog.dismiss();
                                    }
                                });
                                unLockDialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
                                    @Override
                                    public void onClickDismissBtn() {
                                        // Same confirmation as the click path, except that the
                                        // sixth argument is true. Afterwards the player is moved
                                        // back to the saved index.
                                        DJXDramaUnlockInfo info = new DJXDramaUnlockInfo(djxDrama.id,
                                                lockSet, DJXDramaUnlockMethod.METHOD_AD, false, null,
                                                true, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
                                        unlockCallback.onConfirm(info);
                                        if (dramaDetail != null) {
                                            dramaDetail.setCurrentDramaIndex(index);
                                        }
                                    }
                                });
                                unLockDialog.show();
                            }

                            @Override
                            public void unlockFlowEnd(@NonNull DJXDrama djxDrama, @Nullable UnlockErrorStatus unlockErrorStatus, @Nullable Map<String, ?> map) {

                            }

                            // Handles the ad step of an unlock. The callback is kept for
                            // onAdClose, and the SDK learns the outcome through onShow,
                            // onRewardVerify or onError.
                            @Override
                            public void showCustomAd(@NonNull DJXDrama djxDrama, @NonNull CustomAdCallback customAdCallback) {
                                adCallback = customAdCallback;
                                // When ads or videos are banned, a lucky dialog replaces the
                                // video. Dismissing it reports a shown ad with ecpm "0" and a
                                // verified reward, so the unlock still completes.
                                if (BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanVideo()) {
                                    BaseDialog dialog = new LuckyDialog(_mActivity, 1);
                                    DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
                                    dialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                                        @Override
                                        public void onShow() {
                                        }

                                        @Override
                                        public void onResume() {

                                        }

                                        @Override
                                        public void onDismiss() {
                                            customAdCallback.onShow("0");
                                            customAdCallback.onRewardVerify(new DJXRewardAdResult(true, null));
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                } else {
                                    // Cleared before the video so the next close path can show the
                                    // success dialog.
                                    isClosedAd = false;
                                    AdManager.getInstance().showMixVideoAd(_mActivity,
                                            ContentConfig.mBaseFinalBean.getHzAdLocation().getTvadinvideo(), "shortvideo", new AdManager.OnAdCloseListener() {
                                                @Override
                                                public void onShowAd(WzAdInfo adInfo) {
                                                    customAdCallback.onShow(adInfo.getEcpm());
                                                }

                                                @Override
                                                public void onClosed() {
                                                    // index is taken from the unlocked drama before
                                                    // onAdClose, so later rollbacks return to this
                                                    // episode.
                                                    index = djxDrama.index;
                                                    onAdClose();
                                                }

                                                @Override
                                                public void reward() {

                                                }

                                                @Override
                                                public void reloadAd(int i) {
                                                    // When the ad cannot be shown, the SDK is told the
                                                    // unlock failed and the player returns to the saved
                                                    // index.
                                                    customAdCallback.onError();
                                                    if (dramaDetail != null) {
                                                        dramaDetail.setCurrentDramaIndex(index);
                                                    }
                                                }
                                            });
                                }
                            }
                        }).hideRewardDialog(true).hideMore(true).hideCellularToast(false).hideLikeButton(true).hideFavorButton(true).listener(new IDJXDramaListener() {

                            @Override
                            public void onDJXRequestFail(int type, String s, @Nullable Map<String, Object> params) {
                                super.onDJXRequestFail(type, s, params);
                                LogUtils.d(TAG, "onDJXRequestFail: " + s);
                            }

                            // Each page change counts toward the interstitial. The interstitial
                            // opens if enough time has passed since the last one closed, or if the
                            // count exceeds tvinformationnumber, and only when interstitials, draw
                            // ads and ads are all allowed. For example, with tvinformationnumber
                            // 3, the fourth change makes the count 4, which exceeds 3, so the
                            // screen opens and the count resets to 0.
                            @Override
                            public void onDJXPageChange(int index, Map<String, Object> params) {
                                super.onDJXPageChange(index, params);
                                insideAdCount++;
                                if (((tvintervaltime > 0 && System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime > tvintervaltime) || (tvinformationnumber > 0 && insideAdCount > tvinformationnumber))
                                        && !JwRiskManager.getInstance().isBanInterstitial() && !JwRiskManager.getInstance().isBanDraw() && !BlackListManager.getInstance().isBanAd()) {
                                    // The float is hidden together with the launch so it does not
                                    // cover the interstitial screen.
                                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_INTERSTITIAL");
                                    AppEventBus.getInstance().post("hide_short_video_float");
                                    insideAdCount = 0;
                                }
                            }

                            @Override
                            public void onDJXVideoPlay(@Nullable Map<String, Object> params) {
                                super.onDJXVideoPlay(params);
                                try {
                                    if (params != null) {
                                        // The field index is updated first, and the local variable
                                        // below shadows it with the same value. If a key is
                                        // missing or has another type, the cast throws, the
                                        // exception is caught and no report is sent.
                                        index = (Integer) params.get("index");
                                        long id = (long) params.get("drama_id");
                                        String title = (String) params.get("title");
                                        String type = (String) params.get("type");
                                        int status = (int) params.get("status");
                                        int index = ShortVideoDetailFragment.this.index;
                                        int totalIndex = (int) params.get("total");
                                        int unlockType;
                                        // Episodes past freeSet are reported as unlockType 2, and
                                        // free ones as 1.
                                        if (ShortVideoDetailFragment.this.index > freeSet) {
                                            unlockType = 2;
                                        } else {
                                            unlockType = 1;
                                        }
                                        presenter.shortVideoReport(id, title, type, status, index, totalIndex, unlockType);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // If playback starts while this page is hidden, the invisible hint
                                // is sent to the SDK fragment again.
                                if (!isSupportVisible()) {
                                    if(dramaDetail!=null){
                                        dramaDetail.getFragment().setUserVisibleHint(false);
                                    }
                                }
                            }
                        }).hideBack(false, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pop();
                            }
                        });
                // The player starts at the parsed index and uses the config built above.
                dramaDetail = DJXSdk.factory().createDramaDetail(
                        DJXWidgetDramaDetailParams.obtain(dramaId, index, config));
                if (dramaDetail != null) {
                    Fragment videoFragment = dramaDetail.getFragment();
                    // commitAllowingStateLoss lets the add go through even after the host state
                    // has been saved, where commit would throw an IllegalStateException.
                    getChildFragmentManager().beginTransaction().add(R.id.video_layout, videoFragment, "shortVideoFragment").commitAllowingStateLoss();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            ToastUtils.toast("参数错误");
        }
    }

    /**
     * Event strings show or hide the task button, or finish a reward ad flow. The last case runs
     * the after-interstitial ad and then onAdClose on the UI thread, because it creates dialogs.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof String) {
            String eventStr = (String) event;
            if (TextUtils.equals(eventStr, "showStartTaskBtn")) {
                tvVideoOpenTask.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(eventStr, "hideStartTaskBtn")) {
                tvVideoOpenTask.setVisibility(View.GONE);
            } else if ("custom_reward_ad_finishshortvideo".equals(event)) {
                AdManager.getInstance().afterInterstitialAd(_mActivity, new AdManager.OnAdCloseListener() {
                    @Override
                    public void onShowAd(WzAdInfo adInfo) {

                    }

                    @Override
                    public void onClosed() {
                        _mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onAdClose();
                            }
                        });
                    }

                    @Override
                    public void reward() {

                    }

                    @Override
                    public void reloadAd(int i) {

                    }
                });
            }
        }
    }

    /**
     * Views are bound before showShortVideo, because the SDK callbacks it registers read
     * tvVideoOpenTask, rlAdContainer and the other views.
     */
    @Override
    public void initView() {
        videoLayout = findViewById(R.id.video_layout);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        tvVideoOpenTask = findViewById(R.id.tv_video_open_task);
        rlAdContainer = findViewById(R.id.rl_ad_container);
        ivCloseAd = findViewById(R.id.iv_close_ad);
        flAdContainer = findViewById(R.id.fl_ad_container);
        tvModeSwitch = findViewById(R.id.tv_mode_switch);
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getTvpagebottomad());
        showShortVideo();
        getShortVideoDym();
        taskCountTimer = RxTimerUtils.get();
    }

    private void getData() {
        presenter.getTaskList(0, 1);
    }

    /**
     * The progress result arrives in onTaskProcessDetail, which sets isTaskLimit for the unlock
     * tips.
     */
    @Override
    public void initData() {
        presenter.getProgress(3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_detail;
    }

    @Override
    public void onTaskListResult(TaskMainBean taskMainBean, int pageNum) {
    }

    @Override
    public void onTaskListResultFail(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * Every click handler ignores fast repeat clicks through ClickUtils.
     */
    @Override
    public void initListener() {
        super.initListener();
        tvVideoOpenTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                DelayPutStatHelper.DelayPutStatMnum stat = DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page;
                DelayPutStatHelper.get().putStat(stat.key, stat.loc, true);
            }
        });

        ivCloseAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Only hides the current ad. A running carousel still shows a new one on its next
                // tick.
                rlAdContainer.setVisibility(View.GONE);
            }
        });

        tvModeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The stored mode picks which dialog opens. Each dialog offers a switch to the
                // other mode.
                if (!SPUtils.getBoolean("video_mode_switch", false)) {
                    showZhuiJuDialog();
                } else {
                    showUpDialog();
                }
            }
        });
    }

    /**
     * Switching back stores 1 episode per ad and clears the mode flag.
     */
    private void showUpDialog() {
        CommonOneBtnDialog showUpDialog = new CommonOneBtnDialog(_mActivity,
                "切换为提升模式", "提升模式需要看更多视频来解锁短剧，但更容易开启任务，提升奖励", 0, "切换模式", R.drawable.ic_short_video_mode_1);
        DialogQueueManager.INSTANCE.addTask(_mActivity, showUpDialog);
        showUpDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                tvModeSwitch.setImageResource(R.drawable.ic_short_video_mode_check_1);
                SPUtils.putBoolean("video_mode_switch", false);
                SPUtils.putInt("video_lockSet", 1);
                showUpDialog.dismiss();
            }
        });
    }

    /**
     * The chase mode stores unblockvideosnum episodes per ad, for example 3, or 1 when the config
     * gives 0 or less. The new value is read by instances created afterwards.
     */
    private void showZhuiJuDialog() {
        CommonOneBtnDialog zhuijuDialog = new CommonOneBtnDialog(_mActivity,
                "切换为追剧模式", "追剧模式看一次视频会解锁更多剧集，让您看剧更流畅", 0, "切换模式", R.drawable.ic_short_video_mode_2);
        DialogQueueManager.INSTANCE.addTask(_mActivity, zhuijuDialog);
        zhuijuDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                tvModeSwitch.setImageResource(R.drawable.ic_short_video_mode_check_2);
                SPUtils.putBoolean("video_mode_switch", true);
                if(unblockvideosnum > 0){
                    SPUtils.putInt("video_lockSet", unblockvideosnum);
                }else{
                    SPUtils.putInt("video_lockSet", 1);
                }
                zhuijuDialog.dismiss();
            }
        });
    }


    /**
     * A null result leaves isTaskLimit unchanged. Otherwise, any ad ban, any video ban or a limit
     * status of 0 marks the task as limited.
     */
    @Override
    public void onTaskProcessDetail(TaskProcessDetailBean processDetailBean, int pageNum) {
        if (processDetailBean != null) {
            isTaskLimit = BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanVideo() || processDetailBean.getTaskLimitStatus() == 0;
        }
    }

    @Override
    public void onTaskProcessDetailFail(String msg, int pageNum) {

    }

    /**
     * Destroys the SDK widget, stops both ad timers and removes the floating view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dramaDetail != null) {
            dramaDetail.destroy();
        }
        if(showAdTimer!=null){
            showAdTimer.cancel();
            showAdTimer = null;
        }
        if (infoTimer != null) {
            infoTimer.cancel();
            infoTimer = null;
        }
        UiApi.getInstance().removeShortVideoFloat();
    }
}
