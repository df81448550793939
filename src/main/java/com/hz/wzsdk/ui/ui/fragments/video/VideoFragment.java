/*
 * Hosts a full-screen short-video feed and lays task-progress controls, reward-ad buttons,
 * countdowns and dialogs over it. initView first loads frequency and feed settings from the
 * dynamic config through getShortVideoDym. It then picks one of three feeds by videoType: a
 * KsContentPage fragment, a Baidu CpuAdView, or a DPSdk draw widget. After that it starts the
 * popup, progress-polling, guide and banner timers. Results from VideoPresenter arrive in
 * onTaskProcessDetail and onTaskListResult, and these decide which buttons and dialogs show. The
 * reward-ad buttons all go through showRewardAdVideo and onAdClose, which refresh progress and
 * restart the countdowns. The fields isOver and timing gate the task-value popup, and each feed's
 * callbacks share watchVideoNumIntestinal to decide when to launch an interstitial.
 */
package com.hz.wzsdk.ui.ui.fragments.video;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.hz.lib.xui.widget.guidview.FocusShape;
import com.hz.lib.xui.widget.guidview.GuideCaseView;
import com.hz.lib.xui.widget.guidview.focusRectAtPositionListener;
import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.display.BarUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.api.HZReport;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.FloatButton;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.NetworkType;
import com.hz.wzsdk.core.ad.OnHzAdListener;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.RecommendManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerForceAdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.KanYiDaoBean;
import com.hz.wzsdk.core.entity.home.TaskProcessDetailBean;
import com.hz.wzsdk.core.iview.IKanYiDaoView;
import com.hz.wzsdk.core.presenter.KanYiDaoPresenter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.ActivateOpenDialog;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.ProgressTaskDialog;
import com.hz.wzsdk.ui.IView.video.IVideoView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.presenter.video.VideoPresenter;
import com.hz.wzsdk.ui.ui.dialog.OpenNewTaskDialog;
import com.hz.wzsdk.ui.ui.dialog.ProgressUpDialog;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.UUID;

/**
 * The page takes presenter results through IVideoView and IKanYiDaoView, and network reconnects
 * through NetStateChangeObserver, which is registered in initView and removed in onDestroy.
 */
public class VideoFragment extends BaseCoreFragment implements IVideoView, NetworkChangeReceiver.NetStateChangeObserver, IKanYiDaoView {

    /**
     * Channel id handed to the CpuAdView constructor in showBdVideo together with the novel
     * appSid.
     */
    private static final int CHANNEL_ID = 1094;

    /**
     * Receives getProgress and getTaskList requests. The int argument comes back as the type in
     * onTaskProcessDetail, onTaskProcessDetailFail and onTaskListResult, which is how callers tell
     * apart polling (2), page visible (3), after a reward (1), the popup timer (0) and the
     * activate dialog (1).
     */
    @InjectPresenter
    public VideoPresenter presenter;

    private ImageView ivBack;
    private ImageView ivBacktoIndex;
    private ImageView ivProgressCursor;
    private ImageView iv_video_logo;

    private LottieAnimationView lavAnim;
    private LottieAnimationView lavAnim1;
    private LottieAnimationView lavAnim2;
    private CommonOneBtnDialog commonDialog;
    private ActivateOpenDialog activateOpenDialog;
    private ImageView ivIcSpeed;
    private ImageView tvCustomService;
    private ProgressBar pbStartTaskProgress;
    private TextView tvQuickStart;
    private RelativeLayout rlQuickStart;
    private TextView tvOpenTask;
    private MultipleTextView mtvCount;
    private RxTimerUtils taskCountTimer;//开启任务时间间隔计时器
    private CpuAdView mCpuView;//百度View
    private CommonOneBtnDialog commonBtnDialog;
    private ImageView tvContinue;
    private RelativeLayout llOpenTask;
    private TextView tvProgress;
    /**
     * Popup delay in whole seconds once getShortVideoDym has divided the configured value by 1000;
     * it is compared against the per-second timing counter.
     */
    private int poptaskvaluetime;
    /**
     * Period handed to progressCountTimer.interval; a value of zero or less turns progress polling
     * off.
     */
    private int taskprogresstime;
    /**
     * Minimum gap, in milliseconds, between recommendation popups after a rewarded ad; it stays 0,
     * which disables them, unless the config gives a positive value.
     */
    private int recommendtime;
    private ProgressUpDialog progressUpDialog;
    /**
     * Latest progress result from onTaskProcessDetail. It stays null until the first result
     * arrives, so the guide timer and showprogressAnimation skip their progress-based branches
     * until then.
     */
    private TaskProcessDetailBean taskProcessDetailBean;
    private FrameLayout flAdBannerContainer;
    private RxTimerUtils progressCountTimer;

    @InjectPresenter
    public KanYiDaoPresenter kanYiDaoPresenter;
    private LottieAnimationView lavGuideClick;
    private ShapeTextView stvTips;
    //  ---> 个性化的字体显示
    private CpuLpFontSize mDefaultCpuLpFontSize = CpuLpFontSize.REGULAR;
    //  ---> 夜间模式
    private boolean isDarkMode = false;
    private int watchVideoNum = 0;
    private int videoNum;
    private int videoType = 0; //0快手视频，1百度视频，2穿山甲视频
    /**
     * Raised by 1 on each Baidu content impression, Kuaishou page enter or DPSdk page change, and
     * reset to 0 each time a DRAW_VIDEO_INTERSTITIAL is launched.
     */
    private int watchVideoNumIntestinal = 0; //间隔观看视频次数
    /**
     * Once true, no feed callback launches an interstitial any more; both back paths set it before
     * the page leaves.
     */
    private boolean isPop = false;//判断界面是否消失
    /**
     * Seconds counted by taskCountTimer while isOver is true; reset to 0 whenever a dialog
     * dismissal or failure reopens the popup cycle.
     */
    private int timing = 0;//计时
    private RelativeLayout rlVideoTop;
    private ImageView ivAccProfits;
    private int tvintestinalnumber;//间隔个数
    private long tvintestinaltime;//间隔时间（毫秒）
    private long lastTimeMillis;//上次进入视频的时间

    private RelativeLayout rlAdContainer;
    private ImageView ivCloseAd;
    private FrameLayout video_layout;
    private FrameLayout flAdContainer;
    /**
     * True while the task-value popup timer is counting. It goes false when getTaskList(0) is sent
     * or an ad closes, and back to true when the resulting dialog is dismissed or the request
     * fails.
     */
    private boolean isOver = true;
    private RxTimerUtils showAdTimer;
    /**
     * Limits the "new task" dialog built in onTaskProcessDetail to once per fragment instance.
     */
    private boolean isFirst = true;
    /**
     * Stays true until lavAnim2 finishes once, so the ready-state animation plays on a later
     * progress result only if the earlier one never ended.
     */
    private boolean isAniFirst = true;
    /**
     * Launch argument read in initView. When it is "toRewardVideo" or "strengthenProfit", the
     * ready-state animation and first dialog are suppressed; a null value simply fails both equals
     * checks.
     */
    private String params;
    /**
     * Lets the activate dialog open at most once per fragment instance.
     */
    private boolean isActivate = true;
    /**
     * Guards onAdClose so that one ad produces only one result dialog, even if both the close
     * listener and the event path call it.
     */
    private boolean isClosedAd = false;
    /**
     * Set by the reward callback or the custom_reward_ad_finishvideo event. onAdClose reads it to
     * choose between the success dialog and the failure dialog.
     */
    private boolean isReward = false;
    private GuideCaseView guideCaseView;
    private RxTimerUtils infoTimer;
    private RxTimerUtils guideTimer;
    private RxTimerUtils openTaskCountTimer;
    private RxTimerUtils quickStartCountTimer;

    /**
     * The isShow flag from the kanYiDao config, passed into ProgressTaskDialog after a rewarded
     * ad; it stays 0 if the config request fails or returns null.
     */
    private int isShowKYD;
    private FloatButton floatButton;
    private int videotime;

    private MultipleTextView mtvCountDown;
    public KsContentPage mKsContentPage;
    private CommonOneBtnDialog errorTipsDialog;
    /**
     * Remaining milliseconds of the running countdown. Because it is static, it survives
     * recreation of this fragment: initView resumes both countdowns from it when it is positive,
     * and both countdowns write the same value on each tick.
     */
    private static int recoverTime;
    private OpenNewTaskDialog openNewTaskDialog;
    /**
     * Because this starts at 0, the first rewarded close compares against the epoch. Any positive
     * recommendtime is therefore already exceeded, and the first eligible close shows the
     * recommendation.
     */
    private static long lastAdCloseTime; //上次关闭广告的时间
    /**
     * Set only when the DPSdk feed is built and cleared by removeVideoFeed; lifecycle methods
     * check it before toggling the widget's visibility hint.
     */
    private IDPWidget mDpWidget;

    /**
     * Copies feed type, popup and progress intervals, the random feed-ad gap and the interstitial
     * thresholds from the dynamic config into fields. Every group is null-guarded, so a missing
     * section leaves that field at its default (0) and turns off the feature that depends on it.
     */
    private void getShortVideoDym() {
        final NewDynamicConfig config = DynamicManager.getInstance().getDynamic();
        if (null != config) {
            if (config.getAppIn() != null) {
                if (null != config.getAppIn().getShortvideo()) {
                    videoType = config.getAppIn().getShortvideo().getVideoType(); //0快手视频，1百度视频，2穿山甲视频
                }
                if (null != config.getAppIn().getTaskvalue()) {
                    poptaskvaluetime = config.getAppIn().getTaskvalue().getPoptaskvaluetime(); //任务值弹窗时间
                    taskprogresstime = config.getAppIn().getTaskvalue().getTaskprogresstime();// 任务进度获取时间
                    if (poptaskvaluetime > 0) {
                        // Turns milliseconds into seconds for the once-per-second counter, for
                        // example 30000 becomes 30; integer division makes anything under 1000
                        // become 0, which setTaskCountTimer treats as disabled.
                        poptaskvaluetime = poptaskvaluetime / 1000;
                    }
                }
            }
            if (config != null && config.getAdcontrol() != null && config.getAdcontrol().getShortvideoinfoad() != null) {
                int maxNum = config.getAdcontrol().getShortvideoinfoad().getVideomaxnum(); //视频流间隔个数
                int minNum = config.getAdcontrol().getShortvideoinfoad().getVideominnum();
                videotime = config.getAdcontrol().getShortvideoinfoad().getVideotime(); //视频流间隔时间

                if (maxNum > 0 && minNum > 0) {
                    if (maxNum > minNum) {
                        // Picks an integer in [min, max] inclusive: with min 3 and max 5, random
                        // scaled by 3 gives 0 up to just under 3, and truncation yields 3, 4 or 5.
                        videoNum = (int) (minNum + (Math.random() * (maxNum - minNum + 1)));
                    } else if (maxNum == minNum) {
                        videoNum = minNum;
                    } else {
                        // Handles bounds that are swapped in the config the same way, drawing from
                        // [max, min].
                        videoNum = (int) (maxNum + (Math.random() * (minNum - maxNum + 1)));
                    }
                    Log.e(TAG, "视频流随机间隔个数: " + videoNum);
                }
            }
            if (config != null && config.getPopapp() != null && config.getPopapp().getPopUpWindow() != null && config.getPopapp().getPopUpWindow().getIntervaltime() > 0) {
                recommendtime = config.getPopapp().getPopUpWindow().getIntervaltime(); //推荐弹窗时间间隔
            }
            // Either threshold alone can trigger an interstitial in the feed callbacks; a value of
            // 0 disables only that half of the condition.
            if (config != null && config.getAdcontrol() != null && config.getAdcontrol().getTvintestinal() != null) {
                tvintestinalnumber = config.getAdcontrol().getTvintestinal().getTvintestinalnumber();
                tvintestinaltime = config.getAdcontrol().getTvintestinal().getTvintestinaltime();
            }
        }
    }


    /**
     * Wires the overlay buttons. Every handler except customer service ignores fast double clicks,
     * and the ad buttons record their click stat before the ad request starts.
     */
    @Override
    public void initListener() {
        super.initListener();
        // 立即开启
        tvQuickStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                DelayPutStatHelper.get().putStat(
                        DelayPutStatHelper.DelayPutStatMnum.hasten_start_task_click_in_value_page.key,
                        DelayPutStatHelper.DelayPutStatMnum.hasten_start_task_click_in_value_page.loc, true);
                showRewardAdVideo();
            }
        });

        // 立即领取
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                DelayPutStatHelper.get().putStat(
                        DelayPutStatHelper.DelayPutStatMnum.sithdrawal_value_click_in_value_page.key,
                        DelayPutStatHelper.DelayPutStatMnum.sithdrawal_value_click_in_value_page.loc, true);
                showRewardAdVideo();
            }
        });

        // 开启任务
        tvOpenTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                DelayPutStatHelper.get().putStat(
                        DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.key,
                        DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.loc, true);
                // Opens the JW_HOME target through QuickManager instead of requesting an ad.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
            }
        });

        // 广告播放
        ivAccProfits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // When ads or video are banned, a small hint popup replaces the reward ad, and no
                // click stat is recorded.
                if (BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanVideo()) {
                    showDescPop(ivAccProfits, "暂无可用广告");
                    return;
                }
                DelayPutStatHelper.get().putStat(
                        DelayPutStatHelper.DelayPutStatMnum.cumulative_value_click_in_value_page.key,
                        DelayPutStatHelper.DelayPutStatMnum.cumulative_value_click_in_value_page.loc, true);
                showRewardAdVideo();

            }
        });
        // 退出当前页面
        ivBacktoIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) return;
                // isPop is raised before pop() so that any feed callback still in flight sees the
                // page as leaving and does not launch an interstitial.
                isPop = true;
                pop();
            }
        });

        // 问题反馈（进入在线客服页面）
        tvCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });

        // 关闭广告容器
        ivCloseAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                // Only hides the container; the next showAdTimer tick calls showFlowInfoAd, which
                // may make it visible again.
                rlAdContainer.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void initView() {

        // A missing "params" entry leaves this null, which the equals checks in
        // onTaskProcessDetail handle because they call equals on the literal.
        params = getSupportArguments().getString("params");
        // Paired with removeNetworkChangeObserver in onDestroy; onConnect rebuilds the feed on
        // every reconnect.
        NetworkUtils.addNetworkChangeObserver(this);
        DelayPutStatHelper.get().putStat(
                DelayPutStatHelper.DelayPutStatMnum.accumulate_value_show.key,
                DelayPutStatHelper.DelayPutStatMnum.accumulate_value_show.loc, true);
        // Both timers must exist before setTaskCountTimer and setProgressCountTimer run, since
        // those methods use the fields without a null check.
        taskCountTimer = RxTimerUtils.get();
        progressCountTimer = RxTimerUtils.get();
        ivBack = findViewById(R.id.iv_back);
        video_layout = findViewById(R.id.video_layout);
        ivBacktoIndex = findViewById(R.id.iv_backto_index);
        lavAnim = findViewById(R.id.lav_anim);
        lavAnim1 = findViewById(R.id.lav_anim1);
        lavAnim2 = findViewById(R.id.lav_anim2);

        ivIcSpeed = findViewById(R.id.iv_ic_speed);
        tvCustomService = findViewById(R.id.tv_custom_service);
        pbStartTaskProgress = findViewById(R.id.pb_start_task_progress);
        tvQuickStart = findViewById(R.id.tv_quick_start);
        rlQuickStart = findViewById(R.id.rl_quick_start);

        tvOpenTask = findViewById(R.id.tv_open_task);
        mtvCount = findViewById(R.id.mtv_count);
        // The scale keyframes make the button swell to 1.2 and back to 1 in a loop.
        AnimationUtils.startBreathAnimation(tvOpenTask, new float[]{1, 1.1f, 1.2f, 1.1f, 1f});
        tvContinue = findViewById(R.id.tv_continue);
        llOpenTask = findViewById(R.id.ll_open_task);
        tvProgress = findViewById(R.id.tv_progress);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        lavGuideClick = findViewById(R.id.lav_guide_click);
        stvTips = findViewById(R.id.stv_tips);
        rlVideoTop = findViewById(R.id.rl_video_top);
        ivAccProfits = findViewById(R.id.iv_acc_profits);
        rlAdContainer = findViewById(R.id.rl_ad_container);
        ivCloseAd = findViewById(R.id.iv_close_ad);
        flAdContainer = findViewById(R.id.fl_ad_container);


        //频率控制
        getShortVideoDym();

        // Any videoType other than 1 or 2, including 0 or an unknown value, falls back to the
        // Kuaishou feed.
        if (videoType == 0) {
            showVideo();
        } else if (videoType == 1) {
            showBdVideo();
        } else if (videoType == 2) {
            showCsjVideo();
        } else {
            showVideo();
        }

        setTaskCountTimer();
        //停止 强制广告
        InnerForceAdManager.getInstance().stopTimerAd();

        //定时获取任务进度
        setProgressCountTimer();
        setGuideTimer();

        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getVideobanner());

        // Picks up a countdown that a previous instance left running, using the remaining
        // milliseconds rather than the configured default.
        if (recoverTime > 0) {
            setOpentaskCount(recoverTime);
            setQuickStartCount(recoverTime);
        }

        showFirstGuide();
    }

    @Override
    public void onConnect(boolean isFirstConnect) {
        removeVideoFeed();
        if (videoType == 0) {
            showVideo();
        } else if (videoType == 1) {
            showBdVideo();
        } else if (videoType == 2) {
            showCsjVideo();
        } else {
            showVideo();
        }
    }

    @Override
    public void onDisconnect() {

    }

    /**
     * Detaches every feed type regardless of videoType. The synchronous commitNow lets the child
     * fragments go before a new feed is added, even after state has been saved.
     */
    private void removeVideoFeed() {
        if (mCpuView != null) {
            video_layout.removeView(mCpuView);
            mCpuView.onDestroy();
            mCpuView = null;
        }
        for (String tag : new String[]{"ksVideoFragment", "csjVideoFragment"}) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                getChildFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        }
        mKsContentPage = null;
        mDpWidget = null;
    }

    /**
     * Every two minutes, shows a tip bubble and a pointing animation over the overlay. Nothing is
     * scheduled while ads or video are banned, which leaves guideTimer null for onDestroy.
     */
    private void setGuideTimer() {
        if (BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanVideo()) {
            return;
        }
        guideTimer = RxTimerUtils.get();
        guideTimer.interval(2 * 60 * 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                if (taskProcessDetailBean != null) {
                    double taskProcess = taskProcessDetailBean.getCurrentProgress();
                    stvTips.setVisibility(View.VISIBLE);
                    lavGuideClick.setVisibility(View.VISIBLE);
                    // Text choice: while the task is not yet ready it asks for acceleration, or
                    // for accumulation when banned; once ready or at 100% it asks to raise the
                    // reward.
                    if (taskProcessDetailBean.getTaskStatus() != 1 && !(taskProcess >= 100)) {
                        if (BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanVideo()) {
                            if (JwRiskManager.getInstance().isBanVideo()) {
                                DataApi.getInstance().reportVideoFailReason();
                            }
                            stvTips.setText("点击积累奖励金额");
                        } else {
                            stvTips.setText("点击加速开启任务");
                        }
                    } else {
                        stvTips.setText("点击提升奖励金额");
                    }
                }
                // The animation plays even before any progress has arrived, but the bubble only
                // becomes visible when taskProcessDetailBean is set.
                lavGuideClick.playAnimation();
                lavGuideClick.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Hides both the pointer and the bubble when one play-through ends, so
                        // each tick shows them only briefly.
                        lavGuideClick.cancelAnimation();
                        lavGuideClick.setVisibility(View.GONE);
                        stvTips.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 再次开启任务倒计时
     */
    private void setOpentaskCount(int endTime) {
        NewDynamicConfig config = DynamicManager.getInstance().getDynamic();
        if (config != null) {
            if (config != null && config.getAppIn() != null && config.getAppIn().getPractice() != null && config.getAppIn().getPractice().getTvCountdown() > 0) {
                if (endTime <= 0) {
                    endTime = config.getAppIn().getPractice().getTvCountdown();
                }
                tvContinue.setVisibility(View.GONE);
                mtvCount.setVisibility(View.VISIBLE);
                // Shows whole seconds, for example 45000 ms displays "45".
                mtvCount.setContentText(String.valueOf((endTime / 1000)));
                if (openTaskCountTimer != null) {
                    openTaskCountTimer.cancel();
                }
                openTaskCountTimer = RxTimerUtils.get();
                openTaskCountTimer.countdown(endTime, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long restTime) {
                        tvContinue.setEnabled(false);
                        // Stored on every tick so that a recreated fragment can resume from here
                        // through initView.
                        recoverTime = (int) restTime;
                        mtvCount.setContentText(String.valueOf((restTime / 1000)));
                    }

                    @Override
                    public void onComplete() {
                        // Restores the button and clears recoverTime so that the next initView
                        // does not resume a finished countdown.
                        tvContinue.setVisibility(View.VISIBLE);
                        recoverTime = 0;
                        mtvCount.setVisibility(View.GONE);
                        tvContinue.setEnabled(true);
                    }
                });
            }
        }
    }

    /**
     * 获取任务进度
     */
    private void setProgressCountTimer() {

        if (taskprogresstime > 0) {
            progressCountTimer.interval(taskprogresstime, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    Log.d(TAG, "计时器定时读取任务进度");
                    presenter.getProgress(2);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * 立即开启按钮倒计时
     */
    private void setQuickStartCount(int endTime) {


        NewDynamicConfig config = DynamicManager.getInstance().getDynamic();
        if (config != null) {
            if (config != null && config.getAppIn() != null && config.getAppIn().getPractice() != null && config.getAppIn().getPractice().getTvCountdown() > 0) {
                if (endTime <= 0) {
                    endTime = config.getAppIn().getPractice().getTvCountdown();
                }
                tvQuickStart.setText(String.valueOf((endTime / 1000)) + "秒");
                tvQuickStart.setBackgroundResource(R.drawable.shape_common_button_oval_bg_7a7a_b68f);
                if (quickStartCountTimer != null) {
                    quickStartCountTimer.cancel();
                }
                quickStartCountTimer = RxTimerUtils.get();
                quickStartCountTimer.countdown(endTime, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long restTime) {
                        tvQuickStart.setEnabled(false);
                        // Shares the static recoverTime with the other countdown; both are started
                        // with the same endTime, so they hold matching values.
                        recoverTime = (int) restTime;
                        tvQuickStart.setText(String.valueOf((restTime / 1000)) + "秒");
                    }

                    @Override
                    public void onComplete() {
                        recoverTime = 0;
                        tvQuickStart.setText("开启\n任务");
                        tvQuickStart.setBackgroundResource(R.drawable.shape_common_button_oval_bg_3b3b_8645);
                        tvQuickStart.setEnabled(true);
                    }
                });
            }
        }
    }

    /**
     * 任务值弹窗计时
     */
    private void setTaskCountTimer() {
        if (poptaskvaluetime > 0) {
            taskCountTimer.interval(1000, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    if (isOver) {
                        timing++;
                        if (timing >= poptaskvaluetime) {
                            isOver = false;
                            presenter.getTaskList(0);
                        }
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Builds a fresh error dialog on each call and queues it through DialogQueueManager. Its
     * button shows a progress dialog and rebuilds the Baidu feed, whose status callback dismisses
     * both dialogs.
     */
    private void showErrorTipsDialog() {
        errorTipsDialog = new CommonOneBtnDialog(_mActivity, "", "遇到了点小问题，刷新下试试吧~", 0, "刷新", R.drawable.ic_video_load_fail);
        errorTipsDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                CustomProgressDialog.show(_mActivity, "刷新中");
                showBdVideo();
            }
        });
        DialogQueueManager.INSTANCE.addTask(_mActivity, errorTipsDialog);
    }

    private void showBdVideo() {
        // A non-empty device id must have at least 16 characters, or substring throws. Without
        // one, 16 hex characters are taken from a random UUID whose dashes have been stripped (32
        // characters).
        String deviceId = HZParameter.getDeviceId();
        String deviceIdStr = "";
        if (!TextUtils.isEmpty(deviceId)) {
            deviceIdStr = deviceId.substring(0, 16);
        } else {
            deviceIdStr = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        }
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(mDefaultCpuLpFontSize)
                .setLpDarkMode(isDarkMode)
                .setCustomUserId(deviceIdStr)
                .addExtra("locknews", "1")
                .build();
        // Describes this feed's ads for the drawvideo click and show stats reported from the
        // listener below.
        WzAdInfo wzAdInfo = new WzAdInfo(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()), 7);
        wzAdInfo.setHzPlaceId(ContentConfig.mBaseFinalBean.getHzAdLocation().getDraw_video());
        wzAdInfo.setNetworkPlacementId(String.valueOf(ContentConfig.mTTConfigBean.getNovel().getAppSid()));
        wzAdInfo.setNetworkType(NetworkType.BAIDU);
        mCpuView = new CpuAdView(mContext, ContentConfig.mTTConfigBean.getNovel().getAppSid(), CHANNEL_ID, requestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String reason) {
                        Log.i(TAG, "loadDataError: " + reason);
                    }

                    @Override
                    public void onAdClick() {
                        Log.i(TAG, "onAdClick: ");
                        QuickManager.INSTANCE.reportAdStat("drawvideo", wzAdInfo, "HZ_AD_STAT_NODE_CLICK");
                    }

                    @Override
                    public void onAdImpression(String actUrl) {
                        Log.i(TAG, "onAdImpression: " + actUrl);
                        QuickManager.INSTANCE.reportAdStat("drawvideo", wzAdInfo, "HZ_AD_STAT_NODE_SHOW");
                    }

                    @Override
                    public void onContentImpression(String data) {
                        Log.i(TAG, "onContentImpression: " + data);
                        // Each content impression counts toward the interstitial threshold checked
                        // in onLpContentStatus.
                        lastTimeMillis = System.currentTimeMillis();
                        watchVideoNumIntestinal += 1;
                    }

                    @Override
                    public void onContentClick() {
                        Log.i(TAG, "onContentClick: ");
                    }

                    @Override
                    public void onExitLp() {
                        Log.d(TAG, "onExitLp: 退出sdk详情页");
                    }

                    /**
                     * 内容状态回调：解析type和contentId，满足条件时展示插屏
                     */
                    @Override
                    public void onLpContentStatus(Map<String, Object> param) {
                        Log.i(TAG, "onLpContentStatus: ");
                        // Any content status callback means the feed is delivering, so the error
                        // dialog and any "refreshing" progress dialog are closed first.
                        if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
                            errorTipsDialog.dismiss();
                            errorTipsDialog = null;
                        }
                        CustomProgressDialog.disMissYetDialog();

                        String type = null;
                        String contentId = null;
                        if (param != null) {
                            Object typeObj = param.get("type");
                            Object contentIdObj = param.get("contentId");
                            Object actObj = param.get("act");
                            Object vdurationObj = param.get("vduration");
                            Object vprogressObj = param.get("vprogress");
                            Object webContentHObj = param.get("webContentH");
                            Object webScroolYObj = param.get("webScroolY");

                            //打印信息
                            StringBuilder builder = new StringBuilder();
                            if (typeObj instanceof String) {
                                type = ((String) typeObj);
                                builder.append("type = ").append(typeObj);
                            }
                            if (contentIdObj instanceof String) {
                                contentId = ((String) contentIdObj);
                                builder.append(",contentId = ").append(contentIdObj);
                            }

                            if (actObj instanceof String) {
                                builder.append(",act =  ").append(actObj);
                            }
                            if (vdurationObj instanceof Integer) {
                                builder.append(",vduration =  ").append(vdurationObj);
                            }
                            if (vprogressObj instanceof Integer) {
                                builder.append(",vprogress = ").append(vprogressObj);
                            }
                            if (webContentHObj instanceof Integer) {
                                builder.append(", webContentH = ").append(webContentHObj);
                            }
                            if (webScroolYObj instanceof Integer) {
                                builder.append(",webScroolY = ").append(webScroolYObj);
                            }
                            Log.d(TAG, "onLpCustomEventCallBack: " + builder.toString());
                        }

                        // A callback carrying neither type nor contentId is only logged; it takes
                        // no part in the interstitial check.
                        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(contentId)) {
                            Log.e(TAG, "未找到type和contentId，非正常短视频内容回调");
                            return;
                        }
                        Log.d(TAG, "tvintestinaltime：" + tvintestinaltime + "===tvintestinalnumber：" + tvintestinalnumber + "===间隔个数：" + watchVideoNumIntestinal + "===间隔时间：" + (System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime));
                        // With tvintestinalnumber 5, the count must reach 6 because the comparison
                        // is strict. Alternatively, enough time must have passed since
                        // VideoInterstitialFragment.interstitialCloseTime. Either way, no ban flag
                        // may be set and isPop must be false.
                        if (((tvintestinaltime > 0 && ((System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime) >= tvintestinaltime))
                                || (tvintestinalnumber > 0 && (watchVideoNumIntestinal > tvintestinalnumber))) && !JwRiskManager.getInstance().isBanInterstitial() &&
                                !JwRiskManager.getInstance().isBanDraw() && !BlackListManager.getInstance().isBanAd() && !isPop) {
                            QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_INTERSTITIAL");
                            watchVideoNumIntestinal = 0;
                        }
                    }
                });
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        // The view fills video_layout, and requestData starts loading content only after it is
        // attached.
        video_layout.addView(mCpuView, params);
        mCpuView.requestData();

        // If a Kuaishou page is still present, its fragment is paused, stopped and removed so that
        // only the Baidu feed plays; any failure here is printed and ignored.
        if (mKsContentPage != null) {
            try {
                mKsContentPage.getFragment().onPause();
                mKsContentPage.getFragment().onStop();

                Fragment fragment = getChildFragmentManager().findFragmentByTag("ksVideoFragment");
                if (fragment != null) {
                    getChildFragmentManager()
                            .beginTransaction()
                            .remove(fragment)
                            .commitNowAllowingStateLoss();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }


        }
    }

    /**
     * Builds the DPSdk draw feed after a 150 ms delay. If the SDK has not started successfully by
     * then, it falls back to the Kuaishou feed.
     */
    private void showCsjVideo() {
        LogUtils.d("穿山甲", "initCsjVideo====" + DPSdk.isStartSuccess());
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DPSdk.isStartSuccess()) {
                    DPWidgetDrawParams drawParams = DPWidgetDrawParams.obtain()
                            .adOffset(0)                            // 广告cell间隔
                            .drawContentType(1)                     // 内容类型
                            .drawChannelType(1)                     // 频道类型
                            .hideFollow(true)                       // 隐藏关注
                            .hideChannelName(true)                  // 隐藏频道名称
                            .hideClose(true, null)
                            .listener(new IDPDrawListener() {
                                @Override
                                public void onDPPageChange(int position, Map<String, Object> extraMap) {
                                    // A page change without an extra map is ignored and does not
                                    // count toward the interstitial threshold.
                                    if (extraMap == null) return;
                                    LogUtils.d("onDPPageChange: " + position + ", map = " + extraMap.toString());

                                    watchVideoNumIntestinal += 1;
                                    if (((tvintestinaltime > 0 && ((System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime) >= tvintestinaltime))
                                            || (tvintestinalnumber > 0 && (watchVideoNumIntestinal > tvintestinalnumber))) && !JwRiskManager.getInstance().isBanInterstitial() &&
                                            !JwRiskManager.getInstance().isBanDraw() && !BlackListManager.getInstance().isBanAd() && !isPop) {
                                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_INTERSTITIAL");
                                        watchVideoNumIntestinal = 0;
                                    }
                                }

                                @Override
                                public void onDPVideoPlay(Map<String, Object> map) {
                                    LogUtils.d("onDPVideoPlay map = " + map.toString());

                                    //视频开始播放时隐藏错误提示
                                    if (errorTipsDialog != null && errorTipsDialog.isShowing()) {
                                        errorTipsDialog.dismiss();
                                    }

                                    // A video that starts while this page is not visible gets its
                                    // widget marked hidden, matching what onSupportInvisible does.
                                    if (!isSupportVisible() && null != mDpWidget) {
                                        mDpWidget.getFragment().setUserVisibleHint(false);
                                    }
                                }
                            });
                    mDpWidget = DPSdk.factory().createDraw(drawParams);
                    Fragment fragment = mDpWidget.getFragment();
                    // The tag must match the one removeVideoFeed searches for, or the widget would
                    // never be removed on reconnect.
                    getChildFragmentManager()
                            .beginTransaction()
                            .add(R.id.video_layout, fragment, "csjVideoFragment")
                            .commitAllowingStateLoss();
                } else {
                    showVideo();
                }
            }
        }, 150);
    }

    /**
     * Shows a small tip popup under the anchor, aligned so that the popup's right edge sits dp_7
     * past the anchor's right edge.
     */
    private void showDescPop(View anchor, String content) {

        EasyPopup mCirclePop = new EasyPopup(_mActivity);
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_easy_tips_right3, null);
        mCirclePop.setContentView(view)
                //是否允许点击PopupWindow之外的地方消失
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .createPopup();

        TextView description = view.findViewById(com.hz.wzsdk.core.R.id.tv_title_tips);
        description.setText(content);

        // Measuring with unspecified specs gives the popup's natural width before it is shown,
        // which the x offset needs.
        view.measure(0, 0);

        // The x offset is minus the popup width plus the anchor width plus dp_7; for example, a
        // 200px popup over a 60px anchor with dp_7 = 14px gives -126.
        mCirclePop.showAsDropDown(anchor, -view.getMeasuredWidth() + anchor.getWidth() + _mActivity.getResources().getDimensionPixelSize(R.dimen.dp_7), _mActivity.getResources().getDimensionPixelSize(R.dimen.dp_15));
    }

    /**
     * Shows a feed ad right away, then restarts the rotation timer. A custominfoadtime of 0 leaves
     * the new timer created but never started. Each tick rechecks the bans and stops the rotation
     * once one applies.
     */
    private void setTimerShowAd() {
        if (JwRiskManager.getInstance().isBanFlowInfo() || BlackListManager.getInstance().isBanAd()) {
            rlAdContainer.setVisibility(View.GONE);
        } else {
            showFlowInfoAd();
        }
        if (null != showAdTimer) {
            showAdTimer.cancel();
            showAdTimer = null;
        }
        showAdTimer = RxTimerUtils.get();
        NewDynamicConfig config = DynamicManager.getInstance().getDynamic();
        if (null != config) {
            if (config.getAdcontrol() != null && config.getAdcontrol().getInformationcarousel() != null) {
                int info = config.getAdcontrol().getInformationcarousel().getCustominfoadtime();
                if (info == 0) return;
                showAdTimer.interval(info, new RxTimerUtils.OnRxTimer() {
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


    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mCpuView != null) {
            mCpuView.onPause();
        }
        if (null != mDpWidget) {
            mDpWidget.getFragment().setUserVisibleHint(false);
        }
        if (NetworkUtils.isNetworkAvailable()) {
            if (SDKCore.getContext() != null) {
                HZReport.addEventEndAction(26);
            }
        }
        if (showAdTimer != null) {
            showAdTimer.cancel();
        }
    }

    @Override
    public void onSupportVisible(boolean justCreated) {
        super.onSupportVisible(justCreated);
        if (mCpuView != null) {
            mCpuView.onResume();
        }
        if (null != mDpWidget) {
            mDpWidget.getFragment().setUserVisibleHint(true);
        }
        if (NetworkUtils.isNetworkAvailable()) {
            if (SDKCore.getContext() != null) {
                HZReport.addEventStartAction(26);
            }
        }
        setTimerShowAd();
        // Refreshes progress with type 3 so that the overlay matches any change made while the
        // page was hidden.
        presenter.getProgress(3);
        BarUtils.setNavBarVisibility(_mActivity, false);

    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if ("custom_reward_ad_finishvideo".equals(event)) {
            isReward = true;
            AdManager.getInstance().afterInterstitialAd(_mActivity, new AdManager.OnAdCloseListener() {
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
                public void onShowAd(WzAdInfo networkName) {

                }

                @Override
                public void reward() {

                }

                @Override
                public void reloadAd(int code) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //开启 强制广告
        InnerForceAdManager.getInstance().startTimerAd(_mActivity);
        //移除 激励视频
        AppEventManager.INSTANCE.removeEvent(AppEventManager.AppEvent.VIDEO_TIME_REWARD);
        AppEventManager.INSTANCE.removeEvent(AppEventManager.AppEvent.VIDEO_COUNT_REWARD);

        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
        NetworkUtils.removeNetworkChangeObserver(this);
        if (taskCountTimer != null) {
            taskCountTimer.cancel();
            taskCountTimer = null;
        }
        if (progressCountTimer != null) {
            progressCountTimer.cancel();
            progressCountTimer = null;
        }
        if (guideCaseView != null) {
            guideCaseView.removeView();
        }
        if (showAdTimer != null) {
            showAdTimer.cancel();
            showAdTimer = null;
        }
        if (infoTimer != null) {
            infoTimer.cancel();
            infoTimer = null;
        }
        if (guideTimer != null) {
            guideTimer.cancel();
            guideTimer = null;
        }
        if (openTaskCountTimer != null) {
            openTaskCountTimer.cancel();
            openTaskCountTimer = null;
        }
        if (quickStartCountTimer != null) {
            quickStartCountTimer.cancel();
            quickStartCountTimer = null;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Set before the base class handles back, so that pending feed callbacks do not open an
        // interstitial over the closing page.
        isPop = true;
        if (guideCaseView != null) {
            guideCaseView.removeView();
        }
        return super.onBackPressedSupport();
    }

    /**
     * Loads the Kuaishou content page after 150 ms on video_layout. A null page shows a toast and
     * the error dialog, and nothing is attached.
     */
    private void showVideo() {

        video_layout.postDelayed(new Runnable() {
            @Override
            public void run() {

                KsScene scene = new KsScene.Builder(ContentConfig.mTTConfigBean.getVideo().getContentId())
                        .build();
                mKsContentPage = KsAdSDK.getLoadManager().loadContentPage(scene);

                if (null == mKsContentPage) {
                    ToastUtils.toast("短视频初始化失败！");
                    showErrorTipsDialog();
                    return;
                }

                // Uses the video content id both as the network placement and for KS ad stats and
                // errors.
                WzAdInfo wzAdInfo = new WzAdInfo(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()), 7);
                wzAdInfo.setHzPlaceId(ContentConfig.mBaseFinalBean.getHzAdLocation().getDraw_video());
                wzAdInfo.setNetworkPlacementId(String.valueOf(ContentConfig.mTTConfigBean.getVideo().getContentId()));
                wzAdInfo.setNetworkType(NetworkType.KS);

                mKsContentPage.addPageLoadListener(new KsContentPage.OnPageLoadListener() {

                    @Override
                    public void onLoadError(KsContentPage ksContentPage, String s) {
                        Log.d("ContentPage", "onLoadError:" + s);
                        showErrorTipsDialog();
                    }

                    @Override
                    public void onLoadFinish(KsContentPage ksContentPage, int i) {
                        Log.d("ContentPage", "onLoadFinish:" + i);
                        if (null != errorTipsDialog && errorTipsDialog.isShowing()) {
                            errorTipsDialog.dismiss();
                        }
                    }

                    @Override
                    public void onLoadStart(KsContentPage ksContentPage, int i) {
                        Log.d("ContentPage", "onLoadStart:" + i);
                    }
                });

                //添加PageListener - 监听回调实现
                mKsContentPage.setPageListener(new KsContentPage.PageListener() {
                    @Override
                    public void onPageEnter(KsContentPage.ContentItem contentItem) {
                        Log.d("ContentPage", "页面Enter:" + contentItem);
                        // Entering a page counts one item; the threshold is checked when the page
                        // is left.
                        lastTimeMillis = System.currentTimeMillis();
                        watchVideoNumIntestinal += 1;
                    }

                    @Override
                    public void onPageLeave(KsContentPage.ContentItem contentItem) {

                        Log.d("ContentPage", "页面Leave: " + contentItem);

                        Log.d("ContentPage", "tvintestinaltime：" + tvintestinaltime + "===tvintestinalnumber：" + tvintestinalnumber + "===间隔个数：" + watchVideoNumIntestinal + "===间隔时间：" + (System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime));
                        // Same rule as the Baidu and DPSdk feeds: a count strictly above
                        // tvintestinalnumber, or enough time since the last interstitial closed,
                        // with no bans and isPop false.
                        if (((tvintestinaltime > 0 && ((System.currentTimeMillis() - VideoInterstitialFragment.interstitialCloseTime) >= tvintestinaltime))
                                || (tvintestinalnumber > 0 && (watchVideoNumIntestinal > tvintestinalnumber))) && !JwRiskManager.getInstance().isBanInterstitial() &&
                                !JwRiskManager.getInstance().isBanDraw() && !BlackListManager.getInstance().isBanAd() && !isPop) {
                            QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_INTERSTITIAL");
                            watchVideoNumIntestinal = 0;
                        }
                    }

                    @Override
                    public void onPagePause(KsContentPage.ContentItem contentItem) {

                        Log.d("ContentPage", "页面Pause" + contentItem);
                    }

                    @Override
                    public void onPageResume(KsContentPage.ContentItem contentItem) {

                        Log.d("ContentPage", "页面Resume:" + contentItem);
                    }
                });

                mKsContentPage.setVideoListener(new KsContentPage.VideoListener() {
                    @Override
                    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                    }

                    @Override
                    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                        Log.d("ContentPage", "视频PlayPaused: " + contentItem);
                    }

                    @Override
                    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {

                        Log.d("ContentPage", "视频PlayResume: " + contentItem);
                    }

                    @Override
                    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                        Log.d("ContentPage", "视频PlayCompleted: " + contentItem);
                        // Only items of material type 2 are reported as finished ad plays under
                        // drawvideo.
                        if (contentItem.materialType == 2) {//广告
                            QuickManager.INSTANCE.reportAdStat("drawvideo", wzAdInfo, "HZ_AD_STAT_NODE_PLAY_END");
                        }
                    }

                    @Override
                    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
                        Log.d("ContentPage", "视频PlayError: " + contentItem);
                        if (contentItem.materialType == 2) {//广告
                            QuickManager.INSTANCE.reportAdError("drawvideo", wzAdInfo.getNetworkPlacementId(), "ks", wzAdInfo.getHzPlaceId(), new WZAdError(String.valueOf(i), String.valueOf(i1)));
                        }

                    }
                });

                // The tag lets removeVideoFeed and showBdVideo find and remove this fragment
                // later.
                Fragment fragment = mKsContentPage.getFragment();
                getChildFragmentManager()
                        .beginTransaction()
                        .add(R.id.video_layout, fragment, "ksVideoFragment")
                        .commitAllowingStateLoss();

            }
        }, 150);


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initData() {
        // Asks for the kanYiDao config once, when the data is initialized; the result only sets
        // isShowKYD.
        kanYiDaoPresenter.kanYiDaoCfg();
    }

    @Override
    public void kanYiDaoSuccess(KanYiDaoBean data) {
        if (data != null) {
            isShowKYD = data.getIsShow();
        }
    }

    @Override
    public void kanYiDaoFailed(String msg) {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Plays lavAnim and lavAnim1 while the task is unfinished and not limited, and stops lavAnim
     * otherwise. Each call adds one more end listener, and that listener hides both animations.
     */
    private void showprogressAnimation() {

        if (taskProcessDetailBean != null) {
            double taskProcess = taskProcessDetailBean.getCurrentProgress();
            if (taskProcessDetailBean.getTaskStatus() == 1 || (taskProcess >= 100)
                    || taskProcessDetailBean.getTaskLimitStatus() == 0) {
                lavAnim.setVisibility(View.GONE);
                lavAnim.cancelAnimation();
            } else {
                lavAnim.setVisibility(View.VISIBLE);
                lavAnim.playAnimation();
                lavAnim1.setVisibility(View.VISIBLE);
                lavAnim1.playAnimation();
            }
        }
        lavAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                lavAnim.setVisibility(View.GONE);
                lavAnim.cancelAnimation();
                lavAnim1.setVisibility(View.GONE);
                lavAnim1.cancelAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 显示任务进度
     *
     * @param taskProgress
     */
    private void showProgress(double taskProgress) {
        // A max of 10000 keeps two decimals in the bar: 37.25% becomes progress 3725, and the
        // label reads "37.25%".
        DecimalFormat f = new DecimalFormat("0.00");
        pbStartTaskProgress.setMax(10000);
        pbStartTaskProgress.setProgress((int) (taskProgress * 100));
        tvProgress.setText(f.format(taskProgress) + "%");
        showprogressAnimation();
    }

    @Override
    public void onTaskProcessDetail(TaskProcessDetailBean data, int type) {

        this.taskProcessDetailBean = data;
        if (this.taskProcessDetailBean != null) {
            try {
                double taskProcess = data.getCurrentProgress();
                // Bans or a limit status of 0 win over any progress value; the buttons collapse to
                // the accumulate-profit icon on a grey background.
                if (BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanVideo() || data.getTaskLimitStatus() == 0) {
                    lavAnim.setVisibility(View.GONE);
                    lavAnim.cancelAnimation();
                    lavAnim1.setVisibility(View.GONE);
                    lavAnim1.cancelAnimation();
                    rlQuickStart.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.VISIBLE);
                    tvOpenTask.setVisibility(View.GONE);
                    tvContinue.setVisibility(View.GONE);
                    ivAccProfits.setVisibility(View.VISIBLE);
                    llOpenTask.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r10_bg_99dedede));
                    if (BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanVideo()) {
                        ivAccProfits.setImageResource(R.drawable.ic_acc_profits_2);
                        DataApi.getInstance().reportVideoFailReason();
                    }
                } else if (data.getTaskStatus() == 1 || (taskProcess >= 100)
                ) {
                    Log.d(TAG, "现在有任务嘛");
                    lavAnim.setVisibility(View.GONE);
                    lavAnim.cancelAnimation();
                    rlQuickStart.setVisibility(View.GONE);
                    ivIcSpeed.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.VISIBLE);
                    tvContinue.setVisibility(View.VISIBLE);
                    ivAccProfits.setVisibility(View.GONE);
                    lavAnim1.setVisibility(View.GONE);
                    lavAnim1.cancelAnimation();
                    llOpenTask.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r10_bg_ab8d));

                    // The ready-state animation hides the button bar until it ends once, then
                    // restores the bar and clears isAniFirst.
                    if (isAniFirst && !"toRewardVideo".equals(params) && !"strengthenProfit".equals(params)) {
                        lavAnim2.setVisibility(View.VISIBLE);
                        lavAnim2.playAnimation();
                        llOpenTask.setVisibility(View.GONE);
                        lavAnim2.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                lavAnim2.setVisibility(View.GONE);
                                lavAnim2.cancelAnimation();
                                isAniFirst = false;
                                llOpenTask.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }

                    // Skips building another new-task dialog while one is already showing.
                    if (commonBtnDialog == null || !commonBtnDialog.isShowing()) {
                        if (isFirst && !"toRewardVideo".equals(params) && !"strengthenProfit".equals(params)) {
                            if (BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanVideo()) {
                                DataApi.getInstance().reportVideoFailReason();
                                // Returns before isFirst is cleared, so the dialog can still
                                // appear on a later result once no ban applies.
                                return;
                            }
                            commonBtnDialog = new CommonOneBtnDialog(_mActivity, "新的任务", "恭喜，您已经触发新的任务，现在就可以去完成赚钱，获得奖励哦~", 0, "去做任务", R.drawable.ic_video_new_task);
                            commonBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                                @Override
                                public void onClickBtn() {
                                    commonBtnDialog.dismiss();
                                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                                }
                            });

                            // The dialog is queued only while the page is visible, but isFirst is
                            // cleared either way, so a dialog built while hidden is not queued
                            // later.
                            if (isSupportVisible()) {
                                DialogQueueManager.INSTANCE.addTask(_mActivity, commonBtnDialog);
                                DelayPutStatHelper.get().putStat(
                                        DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.key,
                                        DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.loc, true);
                            }

                            Log.d(TAG, "============主动触发开启任务弹窗==========");
                            isFirst = false;
                        }
                    }

                } else {
                    showProgress(taskProcess);
                    rlQuickStart.setVisibility(View.VISIBLE);
                    llOpenTask.setVisibility(View.GONE);
                    ivIcSpeed.setVisibility(View.VISIBLE);
                    tvContinue.setVisibility(View.VISIBLE);
                    ivAccProfits.setVisibility(View.GONE);
                    // Only one prompt per result, by priority: the activate dialog first (once per
                    // instance), then the first tip, then the again tip.
                    if (data.getIsActivateFirst() == 1 && isActivate) {
                        isActivate = false;
                        activateOpenDialog = new ActivateOpenDialog(_mActivity, data.getBasePrice());
                        activateOpenDialog.setCallBack(new ActivateOpenDialog.OnTwobtnCallback() {
                            @Override
                            public void leftClick() {
                                activateOpenDialog.dismiss();
                            }

                            @Override
                            public void rightClick() {
                                // Requests the task list with type 1; onTaskListResult then shows
                                // a 3-second progress dialog, opens JW_HOME and dismisses this
                                // dialog.
                                presenter.getTaskList(1);
                            }
                        });
                        activateOpenDialog.show();
                        DialogQueueManager.INSTANCE.addTask(_mActivity, activateOpenDialog);
                        DelayPutStatHelper.get().putStat(
                                DelayPutStatHelper.DelayPutStatMnum.pop_first_to_open_in_value_page.key,
                                DelayPutStatHelper.DelayPutStatMnum.pop_first_to_open_in_value_page.loc, true);
                    } else if (data.getIsShowFirstTip() == 1) {
                        final CommonOneBtnDialog firstDialog = new CommonOneBtnDialog(_mActivity, "赚钱提示", "提升进度太慢？您可以加入平台群或粉丝群学习赚钱技巧", 0, "学习赚钱", R.drawable.ic_progress_tips1);
                        DialogQueueManager.INSTANCE.addTask(_mActivity, firstDialog);
                        firstDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                firstDialog.dismiss();
                                CustomServiceManager.getInstance().pullCustomerConfig(_mActivity, 1, 1, 1);
                            }
                        });
                    } else if (data.getIsShowAgainTip() == 1) {
                        final CommonOneBtnDialog showAgainDialog = new CommonOneBtnDialog(_mActivity, "赚钱提示", "还不能开启任务？可以休息几天，回来更容易做任务，在此期间您可以在平台群继续学习", 0, "学习赚钱", R.drawable.ic_progress_tips2);
                        DialogQueueManager.INSTANCE.addTask(_mActivity, showAgainDialog);
                        showAgainDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                showAgainDialog.dismiss();
                                CustomServiceManager.getInstance().pullCustomerConfig(_mActivity, 1);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTaskProcessDetailFail(String msg, int type) {
        if (type == 1) {
            CommonDialog commonDialog = new CommonDialog(_mActivity, "观看失败", "广告播放失败，请重新再试", "如有疑问，请联系", R.drawable.ic_video_load_fail);
            DialogQueueManager.INSTANCE.addTask(_mActivity, commonDialog);
        }
        ToastUtils.toast(msg);
    }


    @Override
    public void onTaskListResult(TaskMainBean data, int type) {
        if (data != null && data.getBehaviorType() == 1) {
            if (BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanVideo()) {
                DataApi.getInstance().reportVideoFailReason();
                return;
            }
            if (commonBtnDialog != null && commonBtnDialog.isShowing()) {
                return;
            }
            commonBtnDialog = new CommonOneBtnDialog(_mActivity, "新的任务", "恭喜，您已经触发新的任务，现在就可以去完成赚钱，获得奖励哦~", 0, "去做任务", R.drawable.ic_video_new_task);
            commonBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                @Override
                public void onClickBtn() {
                    commonBtnDialog.dismiss();
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                }
            });
            if (isSupportVisible()) {
                DialogQueueManager.INSTANCE.addTask(_mActivity, commonBtnDialog);
                DelayPutStatHelper.get().putStat(
                        DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.key,
                        DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.loc, true);
            }

            Log.d(TAG, "============动态配置触发开启任务弹窗==========");
        }

        if (null != commonDialog) {
            commonDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onDismiss() {
                    isOver = true;
                    timing = 0;
                }

                @Override
                public void onResume() {

                }
            });
        }

        // Dismissing the new-task dialog reopens the popup cycle by setting isOver and clearing
        // timing.
        if (null != commonBtnDialog) {
            commonBtnDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onDismiss() {
                    isOver = true;
                    timing = 0;
                }

                @Override
                public void onResume() {

                }
            });
        }



        // Type 1 comes from the activate dialog: a progress dialog shows for 3 seconds before
        // JW_HOME opens.
        if (type == 1) {
            CustomProgressDialog.show(_mActivity);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomProgressDialog.disMissYetDialog();
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                }
            }, 3000);
            if (activateOpenDialog != null) {
                activateOpenDialog.dismiss();
            }
        }
    }

    @Override
    public void onTaskListResultFail(String msg) {
        // A failed list request reopens the popup cycle, so the next attempt comes after another
        // poptaskvaluetime seconds.
        isOver = true;
        timing = 0;
        ToastUtils.toast(msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Loads a 165x65 feed ad into the container, replacing any pending hide timer. Once the ad
     * loads, a 1000 countdown hides the container unless onAdShown cancels it first, and the close
     * button appears only after the ad is shown.
     */
    private void showFlowInfoAd() {
        LogUtils.d("短视频首页定时showFlowInfoAd");
        ivCloseAd.setVisibility(View.GONE);
        if (infoTimer != null) {
            infoTimer.cancel();
            infoTimer = null;
        }

        infoTimer = RxTimerUtils.get();

        AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer,
                AdConfig.mAdConfigBean.getFeedID(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getShortvideoad(), new Size(165, 65), false, new OnHzAdListener() {
            @Override
            public void onAdLoadFailed(WZAdError error) {
                rlAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                rlAdContainer.setVisibility(View.VISIBLE);
                if (null != infoTimer) {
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
            public void onAdShowFailed(WZAdError error) {
                rlAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdShown(WzAdInfo wzAdInfo) {
                if (infoTimer != null) {
                    infoTimer.cancel();
                }
                ivCloseAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed(long time) {
                rlAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdPlayError() {
                rlAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdPlayComplete() {

            }

            @Override
            public void onReward(long hotAmount) {

            }
        });
    }

    private void showRewardAdVideo() {
        // Both flags are cleared before each request, so onAdClose judges only this ad's result.
        isClosedAd = false;
        isReward = false;
        AdManager.getInstance().showMixVideoAd(_mActivity, ContentConfig.mBaseFinalBean.getHzAdLocation().getValuetaskad(), "video", new AdManager.OnAdCloseListener() {
            @Override
            public void onClosed() {
                onAdClose();
            }

            @Override
            public void onShowAd(WzAdInfo networkName) {

                // The first ad shown marks the first-run guide as seen, and showFirstGuide checks
                // this flag.
                SPUtils.putBoolean("videoFirstGuide", true);

            }

            @Override
            public void reward() {
                isReward = true;
            }

            @Override
            public void reloadAd(int errorCode) {
                // Error code 5 retries the whole request; code 1 shows the failure dialog; other
                // codes do nothing.
                if (errorCode == 5) {
                    showRewardAdVideo();
                } else if (errorCode == 1) {
                    CommonDialog commonDialog = new CommonDialog(_mActivity, "观看失败", "广告播放失败，请重新再试", "如有疑问，请联系", R.drawable.ic_video_load_fail);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, commonDialog);
                }
            }
        });
    }

    /**
     * Stops popup counting, then shows the success dialog when a reward was granted or the failure
     * dialog otherwise, guarded by isClosedAd so that this runs once per ad.
     */
    private void onAdClose() {
        isOver = false;
        if (!isClosedAd) {
            isClosedAd = true;
            if (isReward) {
                BaseDialog dialog1 = new ProgressTaskDialog(_mActivity, "加速成功", "请继续观看视频获得更多加速机会", "好友加速", "继续加速", R.drawable.ic_progress_task_top_bg, isShowKYD);
                DialogQueueManager.INSTANCE.addTask(_mActivity, dialog1);
                dialog1.addOnDialogListener(new BaseDialog.OnDialogListener() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDismiss() {
                        if (commonBtnDialog != null) {
                            commonBtnDialog.dismiss();
                        }

                        timing = 0;
                        isOver = true;
                        // After the success dialog closes, progress is refetched with type 1 and
                        // both countdowns restart from the configured default, because 0 selects
                        // it.
                        presenter.getProgress(1);
                        showprogressAnimation();

                        setQuickStartCount(0);
                        setOpentaskCount(0);
                        // With recommendtime 600000 and a previous close 300000 ms ago, no
                        // recommendation shows; lastAdCloseTime is updated in either case.
                        if ((System.currentTimeMillis() - lastAdCloseTime) >= recommendtime && recommendtime > 0) {
                            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_recommend.key,
                                    DelayPutStatHelper.DelayPutStatMnum.pop_recommend.loc, true);
                            RecommendManager.getInstance().showDialog(_mActivity, null, 0, null);
                        }
                        lastAdCloseTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onResume() {

                    }
                });
            } else {
                CommonDialog dialog = new CommonDialog(_mActivity, "观看失败", "广告播放失败，请重新再试", "如有疑问，请联系", R.drawable.ic_video_load_fail);
                DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
            }
        }
    }


    /**
     * 显示第一次观看新手教程
     **/
    private void showFirstGuide() {
        postDelayed(new Worker() {
            @Override
            public void work(Object... params) {
                if (SPUtils.getBoolean("videoFirstGuide", false)) return;
                if (BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanVideo()) return;

                if (!isSupportVisible()) return;
                int[] location = new int[2];
                rlQuickStart.getLocationOnScreen(location);
                rlQuickStart.post(new Runnable() {
                    @Override
                    public void run() {
                        // The focus rect is dp_155 wide and dp_60 tall, placed dp_85 from the
                        // right screen edge and dp_60 + dp_23 from the top.
                        float s55 = ResUtils.getResources().getDimension(R.dimen.dp_60);
                        int diffY = (int) ResUtils.getResources().getDimension(R.dimen.dp_155);

                        float s110 = ResUtils.getResources().getDimension(R.dimen.dp_56);
                        // The guide picture sits dp_60 + dp_56 down and dp_155 + dp_10 across, to
                        // clear the focus rect.
                        int pictureOffSetY = (int) s55 + (int) s110;

                        float s10 = ResUtils.getResources().getDimension(R.dimen.dp_10);
                        int pictureOffSetX = diffY + (int) s10;

                        float s85 = ResUtils.getResources().getDimension(R.dimen.dp_85);
                        int x = (int) (ScreenUtils.getScreenWidth(_mActivity) - s85);


                        float s23 = ResUtils.getResources().getDimension(R.dimen.dp_23);
                        int y = (int) s55 + (int) s23;

                        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                        // 设置动画持续时间为200毫秒
                        alphaAnimation.setDuration(200);

                        guideCaseView = new GuideCaseView.Builder(getActivity())
                                .focusRectAtPosition(x, y, diffY, (int) s55, new focusRectAtPositionListener() {
                                    @Override
                                    public void onClicklistener() {
                                        showRewardAdVideo();
                                    }
                                })
                                .picture(R.drawable.ic_video_first_guide)
                                .pictureGravity(Gravity.START)
                                .pictureOffSetY(pictureOffSetY)
                                .pictureOffSetX(pictureOffSetX)
                                .focusCircleRadiusFactor(1.5)
                                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                                .fitWindowsAuto()
                                .disableFocusAnimation()
                                .exitAnimation(alphaAnimation)
                                .build();
                        guideCaseView.show();

                        // The guide view is removed only when the 200 ms fade-out exit animation
                        // ends.
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                guideCaseView.removeView();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                });
            }
        }, 400);
    }
}
