/*
 * Runs the home task screen: it loads the user header, the task list, withdrawal settings and the
 * school tab through the injected presenter, then shows one of several panels depending on the
 * list's behavior type. getData fires those requests, and the results come back through the
 * ITaskMainView callbacks, mainly onTaskListResult, which rebuilds the visible panel and the step
 * list. A reward-video loop runs watchAdDialog → showRewardAd → onAdClose →
 * presenter.updateTaskProcess → onTaskProcess → getData. Claiming the final reward goes through
 * updateTaskProcess(true, -1), then the reward branch of onTaskProcess, and ends in
 * onRewardSuccess or onRewardFail, which chain queued dialogs and forced refreshes. Dialogs go
 * through DialogQueueManager, and flags such as "isStepFinish", "isFirstPageGuide" and
 * "newerGuide" in SPUtils carry state between these steps and across sessions.
 */
package com.hz.wzsdk.ui.ui.fragments.task;

import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.dp.DPSdk;
import com.hz.lib.xui.widget.guidview.FocusShape;
import com.hz.lib.xui.widget.guidview.GuideCaseView;
import com.hz.lib.xui.widget.guidview.focusRectAtPositionListener;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.http.danmu.DanMuTaskAndWithdrawBean;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.widget.DanMuView;
import com.hz.wzsdk.common.widget.LiveNotification;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.RecommendManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.reawrd.BonusFailBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.LoginVipDialog;
import com.hz.wzsdk.core.ui.dialog.NewerGuideStartDialog;
import com.hz.wzsdk.core.ui.dialog.RewardFailedDialog;
import com.hz.wzsdk.core.ui.dialog.RuleExplanationDialog;
import com.hz.wzsdk.core.ui.dialog.TaskDescriptionDialog;
import com.hz.wzsdk.core.ui.view.RecommendedAppView;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.core.utils.CountdownUtils;
import com.hz.wzsdk.ui.IView.task.ITaskMainView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.entity.task.TaskProcessBean;
import com.hz.wzsdk.ui.presenter.task.TaskMainPresenter;
import com.hz.wzsdk.ui.ui.adapter.task.TaskMainAdapter;
import com.hz.wzsdk.ui.ui.dialog.InviteRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.LoginVipAccountDialog;
import com.hz.wzsdk.ui.ui.dialog.NewTaskDialog;
import com.hz.wzsdk.ui.ui.dialog.NewYearRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.NormalUpRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.RegressGetRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.RegressRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.SplendidUpRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.TaskRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.ToRewardVideoDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务首页
 */
public class TaskMainFragment extends BaseCoreFragment implements ITaskMainView {


    /**
     * Mirrors the stored "isStepFinish" flag and is re-read from SPUtils on every behavior-type-1
     * list result. Starting a task or dismissing a task reward dialog sets the stored flag to
     * true. A completed step, a shown boost dialog or the achievement button set it back to false.
     */
    public boolean isStepFinish = false;
    /**
     * Loaded from the "isFirstPageGuide" preference. Together with isStepFinish and reward > base
     * price, it decides whether a reward boost dialog is queued in onTaskListResult.
     */
    public boolean isFirstPageGuide = false;
    /**
     * Loaded from the "newerGuide" preference. When true after the standard step list is drawn,
     * showGuide runs, and showGuide clears the stored key, so the guide overlay appears once until
     * something sets it again.
     */
    public boolean newerVIPGuide = false;
    /**
     * Static, so one count is shared by every instance of this fragment until a claimed reward
     * resets it, and by both onRewardFail and onTaskProcessFail. Starting at 1 means the third
     * counted failure is the first one to take the count past 3 (1 → 2 → 3 → 4).
     */
    private static int rewardFailTimes = 1;
    /**
     * Limits the novice-guide start dialog to one per fragment instance. Without it, every refresh
     * would queue the dialog again, because onTaskListResult runs on each refresh while
     * isNeedGuide stays 1.
     */
    public boolean isStartGuide = true;
    private ImageView ivGuideIcon;
    private MultipleTextView mtvGuideAppReward;
    private TextView tvGuideAppName;
    private TextView tvGuideAppDownload;
    private RelativeLayout rlGuideApp;
    private LinearLayout llRiskBrushControl;
    private ImageView ivRiskBrushIcon;
    private TextView tvRiskBrushBotText;

    private RoundImageView rivAvatar;
    private BaseWindow mJwSchoolFloat;
    /**
     * Created lazily the first time the join-group float is needed. After that it is shown or
     * hidden by posting "Show_JoinGroup_float" / "Hide_JoinGroup_float" on the event bus instead
     * of being rebuilt.
     */
    private BaseWindow joinGroupView;

    /**
     * Every data request and task update in this fragment goes through this presenter without a
     * null check, so it has to be set before initData or any click handler runs.
     */
    @InjectPresenter
    public TaskMainPresenter presenter;

    /**
     * True between onSupportInvisible and onSupportVisible. While it is set, the step list is not
     * pushed to the adapter and the join-group float is not shown. The next visible refresh
     * redraws both.
     */
    private boolean isPause = false;

    private SwipeRefreshLayout swiper;
    private NestedScrollView nsvTaskMain;
    private RelativeLayout rlHeadImage;
    private TextView stvDevId;
    private TextView tvAmount;
    private MultipleTextView mtvAmount;
    private MultipleTextView mtvMoney;
    private TextView stvWithdrawal;
    private RelativeLayout rlTaskMainTopWithdraw;
    private ImageView stvJoinGroup;
    private LottieAnimationView lavRewardUp;
    private ShapeTextView stvWithdraw;
    private DanMuView danMuView;
    private ImageView ivSchool;
    /**
     * Holds the last payload delivered by getDanMu and is replaced on every callback, including
     * with null.
     */
    private DanMuTaskAndWithdrawBean danMuTaskAndWithdrawBean;
    private RecommendedAppView rav;

    private RecyclerView rvList;
    private LinearLayoutManager linearLayoutManager;
    private TaskMainAdapter taskMainAdapter;
    /**
     * Working copy of the first subTaskNum entries of taskMainBean's config list. The button
     * states written here (1 current step, 2 later, 3 done, 5 claimable) are what watchAdDialog
     * and the ad retry path scan for the first status-1 row.
     */
    private List<TaskMainBean.TaskCommonCfgListBean> taskList = new ArrayList<>();

    private FrameLayout flAdContainer;

    /**
     * Latest task list result, null until the first one arrives. Click handlers check it before
     * reading app, cultivation or rule data.
     */
    private TaskMainBean taskMainBean;

    private LinearLayout llData;
    private TextView tvService;
    private TextView mtvReward;
    private TextView mtvReward2;
    private TextView tvRule;
    /**
     * Kept so a list result that arrives while this dialog is still showing can attach a dismiss
     * callback to it for the boost dialog.
     */
    private NewTaskDialog newTaskDialog;
    /**
     * Kept so the phone-binding success callback can dismiss the dialog that started it.
     */
    private LoginVipDialog loginVipDialog;

    private LinearLayout llSdOpenTask;
    private MultipleTextView mtvSdOpenTaskReward;
    private TextView tvSdOpenTask;

    private LinearLayout llTodayReward;
    private MultipleTextView mtvTodayRewardTodayAmount;
    private LinearLayout llTodayFinishLimit;
    private LinearLayout llTodayFinish;
    private TextView stvTodayFinishBtn;

    private LinearLayout llSlowFinish;
    private TextView stvSlowFinishBtn;

    private LinearLayout llOpenTask;
    private MultipleTextView mtvTodayReward;
    private ImageView ivOpenTaskLogo;
    private TextView tvOpenTaskName;
    private TextView tvOpenTaskDownload;
    private LinearLayout llOpenTaskBelow;

    private LinearLayout llReopenTaskBelow;
    private MultipleTextView mtvReopenTaskTitle;
    private TextView tvReopenTask;
    private MultipleTextView mtvOpenTaskReward;
    private MultipleTextView mtvOpenTaskContentBelow;

    private MultipleTextView mtvActivateOpen;
    private ImageView ivActivateOpenBtn;
    private RelativeLayout rlActivateOpen;

    private TextView tvOpenTask;
    private GuideCaseView guideCaseView;

    /**
     * Index of the first status-1 row, set just before a reward video is shown. onAdClose passes
     * it to updateTaskProcess, unlike the claim path, which passes -1.
     */
    private int currentClickPosition;
    private TextView tvStudyMoney1;
    private TextView tvStudyMoney2;
    /**
     * Stops the new-task dialog from being queued again on every forced refresh while the running
     * step is 0. onRewardSuccess resets it so the next task round can show it once more.
     */
    public boolean isShowNewTaskDialog = false;
    /**
     * Last successful reward result. While it is non-null, a forced list refresh shows the
     * recommendation flow instead of drawing panels. afterShowRewardDialog also reads it for the
     * regression and achievement dialogs. The recommend callbacks clear it before refreshing
     * again.
     */
    private BonusResultBean rewardedBean;

    @Override
    public void OnSchoolTab(JwSchoolTabBean jwSchoolTabBean) {
        // Shows the school icon only when the tab list has at least one entry. A null bean, a null
        // list and an empty list all hide it, the same as a failed request.
        if (jwSchoolTabBean != null && jwSchoolTabBean.getData() != null && jwSchoolTabBean.getData().size() > 0) {
            ivSchool.setVisibility(View.VISIBLE);
        } else {
            ivSchool.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnSchoolTabFail(String message) {
        ivSchool.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_main;
    }

    @Override
    public void initData() {
        // The first load shows the loading overlay and requests user info with isTaskList false.
        // onMineInfoResult or onTaskListResult hide the overlay again.
        showLoading(null);
        getData(true, false, false);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Avatar taps do something only for guests: a logged-in user returns early. A guest gets
        // the phone-binding flow, and on success the screen reloads, including user info, after a
        // 1000 ms delay so the header can show the bound account.
        rlHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                if (LoginApi.getInstance().isLogin()) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.avatar_login_click.key, DelayPutStatHelper.DelayPutStatMnum.avatar_login_click.loc, true);
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String data) {
                        showLoading(null);
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getData(true, false, false);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        ToastUtils.toast(msg);
                    }

                    @Override
                    public void onRewardVideoShown(WzAdInfo info) {

                    }

                    @Override
                    public void onVideoClose(boolean isVideoComplete) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }
                });
            }
        });
        // Pull-to-refresh repeats the initial request. The spinner is stopped in onMineInfoResult,
        // onTaskListResult or onTaskListResultFail, whichever runs.
        swiper.setOnRefreshListener(() -> {
            showLoading(null);
            getData(true, false, false);
        });

        stvJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                CustomServiceManager.getInstance().pullCustomerConfig(_mActivity, 1);
            }
        });
        ivSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_SCHOOL");
            }
        });
        // stvWithdraw, stvWithdrawal and mtvMoney all send the same MONEY_ICON_NUM stat and open
        // the "WITHDRAWAL" page, so a change to that entry point has to be made in all three
        // listeners.
        stvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.MONEY_ICON_NUM.key, DelayPutStatHelper.DelayPutStatMnum.MONEY_ICON_NUM.loc, true);
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "WITHDRAWAL");

            }
        });
        stvWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.MONEY_ICON_NUM.key, DelayPutStatHelper.DelayPutStatMnum.MONEY_ICON_NUM.loc, true);
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "WITHDRAWAL");
            }
        });
        mtvMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.MONEY_ICON_NUM.key, DelayPutStatHelper.DelayPutStatMnum.MONEY_ICON_NUM.loc, true);
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "WITHDRAWAL");
            }
        });

        // taskMainAdapter is created in initView. If it is still null here, the item button gets
        // no child-click listener and the user only sees a toast asking for a refresh.
        if (taskMainAdapter != null) {
            taskMainAdapter.setOnItemChildClickListener(R.id.tv_btn_content, new RVAdapter.OnItemChildClickListener<TaskMainBean.TaskCommonCfgListBean>() {
                @Override
                public void onItemChildClick(View view, TaskMainBean.TaskCommonCfgListBean o, int position) {
                    TaskMainBean.TaskCommonCfgListBean data = o;
                    // Status 1 opens the watch-ad dialog only when the button text is exactly
                    // "点击观看", but the to_task_click stat is sent for any status-1 tap. Status 5
                    // claims the reward only when the text is "领取奖励", passing -1 as the position
                    // because a claim is not tied to an ad row.
                    if (data != null && (data.getBtnStatus() == 1)) {
                        TextView textView = view.findViewById(R.id.tv_btn_content);
                        String tv_text = textView.getText().toString();
                        if ("点击观看".equals(tv_text)) {
                            watchAdDialog();
                        }
                        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.to_task_click.key, DelayPutStatHelper.DelayPutStatMnum.to_task_click.loc, true);
                    } else if (data != null && (data.getBtnStatus() == 5)) {
                        TextView textView = view.findViewById(R.id.tv_btn_content);
                        String tv_text = textView.getText().toString();
                        if ("领取奖励".equals(tv_text)) {
                            CustomProgressDialog.show(getContext());
                            presenter.updateTaskProcess(true, -1);
                        }
                    }
                }
            });
        } else {
            ToastUtils.toast("数据异常，请刷新后重试");
        }

        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.event_rules_click.key, DelayPutStatHelper.DelayPutStatMnum.event_rules_click.loc, true);
                // The rules dialog needs a loaded list with a non-empty description. A missing
                // bean and an empty description both end in the "暂无数据" toast.
                if (taskMainBean != null && !TextUtils.isEmpty(taskMainBean.getDesc())) {
                    RuleExplanationDialog ruleExplanationDialog = new RuleExplanationDialog(_mActivity,
                            "规则说明", taskMainBean.getDesc(),
                            R.drawable.ic_explain_rules);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, ruleExplanationDialog);
                } else {
                    ToastUtils.toast("暂无数据");
                }
            }
        });
        // The slow-finish and today-finish buttons both open the cultivation page with an empty
        // type, so they behave the same as a boost tap outside behavior types 1 and 8.
        stvSlowFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                startCultivatePage("");
            }
        });
        stvTodayFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                startCultivatePage("");
            }
        });
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
        lavRewardUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // Behavior types 1 and 8 pass "strengthenProfit" to the cultivation page, and
                // every other type passes an empty string. startCultivatePage uses this only when
                // the cultivation type is neither 2 nor 3.
                if (taskMainBean != null && (taskMainBean.getBehaviorType() == 1 || taskMainBean.getBehaviorType() == 8)) {
                    startCultivatePage("strengthenProfit");
                } else {
                    startCultivatePage("");
                }
            }
        });
        tvOpenTaskDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.guidance_box_open_app_click.key, DelayPutStatHelper.DelayPutStatMnum.guidance_box_open_app_click.loc, true);
                // Launches the target app when its package is installed. Otherwise it opens the
                // product detail page with the app id followed by "auto", so app id 123 becomes
                // the argument "123auto". Nothing happens before the first list result.
                if (taskMainBean != null) {
                    if (AppUtils.isAppInstalled(taskMainBean.getAppPackageName(), _mActivity)) {
                        AppUtils.launchApp(taskMainBean.getAppPackageName(), _mActivity);
                    } else {
                        QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", taskMainBean.getAppId() + "auto");
                    }
                }
            }
        });
        // Same install-or-detail logic as the open-task download button, used by the guide app
        // panel of behavior type 5.
        tvGuideAppDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.guidance_box_open_app_click.key, DelayPutStatHelper.DelayPutStatMnum.guidance_box_open_app_click.loc, true);
                if (taskMainBean != null) {
                    if (AppUtils.isAppInstalled(taskMainBean.getAppPackageName(), _mActivity)) {
                        AppUtils.launchApp(taskMainBean.getAppPackageName(), _mActivity);
                    } else {
                        QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", taskMainBean.getAppId() + "auto");
                    }
                }
            }
        });
        tvOpenTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.start_task_button_click.key, DelayPutStatHelper.DelayPutStatMnum.start_task_button_click.loc, true);
                showLoading(null);
                // Starts the task through the four-argument list request with 1 in the third
                // position. The reopen button uses the five-argument form ending in 1, and the
                // activate button passes (true, false, 0, 2). The loading overlay stays up until
                // the list callback hides it.
                presenter.getTaskList(false, false, 1, 0);
            }
        });
        tvReopenTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.repeat_to_open_button_click.key, DelayPutStatHelper.DelayPutStatMnum.repeat_to_open_button_click.loc, true);
                showLoading(null);
                presenter.getTaskList(false, false, 0, 0, 1);
            }
        });
        ivActivateOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.first_to_open_button_click.key, DelayPutStatHelper.DelayPutStatMnum.first_to_open_button_click.loc, true);
                showLoading(null);
                presenter.getTaskList(true, false, 0, 2);
            }
        });
        tvSdOpenTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.start_task_button_click.key, DelayPutStatHelper.DelayPutStatMnum.start_task_button_click.loc, true);
                showLoading(null);
                // Stores isStepFinish as true before requesting the list, so the following
                // behavior-type-1 result can qualify for a boost dialog.
                SPUtils.putBoolean("isStepFinish", true);
                presenter.getTaskList(false, false, 1, 0);
            }
        });
        tvStudyMoney1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_IM_MESSAGE");
            }
        });
        tvStudyMoney2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_IM_MESSAGE");
            }
        });


    }

    @Override
    public void initView() {
        swiper = findViewById(R.id.swiper);
        nsvTaskMain = findViewById(R.id.nsv_task_main);
        rlHeadImage = findViewById(R.id.rl_head_image);
        stvDevId = findViewById(R.id.stv_devId);
        tvAmount = findViewById(R.id.tv_amount);
        rivAvatar = findViewById(R.id.riv_avatar);
        mtvAmount = findViewById(R.id.mtv_amount);
        stvWithdrawal = findViewById(R.id.stv_withdrawal);
        stvJoinGroup = findViewById(R.id.stv_join_group);
        rlTaskMainTopWithdraw = findViewById(R.id.rl_task_main_top_withdraw);
        ivSchool = findViewById(R.id.iv_school);
        lavRewardUp = findViewById(R.id.lav_reward_up);
        mtvMoney = findViewById(R.id.mtv_money);
        stvWithdraw = findViewById(R.id.stv_withdraw);
        danMuView = findViewById(R.id.dmv_view);
        rav = findViewById(R.id.rav);
        flAdContainer = findViewById(R.id.fl_ad_container);
        llRiskBrushControl = findViewById(R.id.ll_risk_brush_control);
        ivRiskBrushIcon = findViewById(R.id.iv_risk_brush_icon);
        tvRiskBrushBotText = findViewById(R.id.tv_risk_brush_bot_text);
        tvService = findViewById(R.id.tv_service);
        mtvReward = findViewById(R.id.mtv_reward);
        mtvReward2 = findViewById(R.id.mtv_reward2);
        tvRule = findViewById(R.id.tv_rule);
        rvList = findViewById(R.id.rv_list);
        llData = findViewById(R.id.ll_data);
        // A vertical list whose item decoration adds dp_10 below every row, including the last
        // one.
        linearLayoutManager = new LinearLayoutManager(_mActivity);
        rvList.setLayoutManager(linearLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        };
        rvList.addItemDecoration(itemDecoration);
        // The adapter's own callback repeats the child-click logic without checking the button
        // text: status 1 sends the stat and opens the ad dialog, and status 5 shows progress and
        // claims. update() refreshes without user info.
        taskMainAdapter = new TaskMainAdapter(_mActivity, new TaskMainAdapter.UpdateCallback() {
            @Override
            public void onclick(TaskMainBean.TaskCommonCfgListBean bean, int position) {
                if (bean.getBtnStatus() == 1) {
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.to_task_click.key, DelayPutStatHelper.DelayPutStatMnum.to_task_click.loc, true);
                    watchAdDialog();
                } else if (bean.getBtnStatus() == 5) {
                    CustomProgressDialog.show(getContext());
                    presenter.updateTaskProcess(true, -1);
                }
            }

            @Override
            public void update() {
                getData(false, false, false);
            }
        });
        rvList.setAdapter(taskMainAdapter);
        llSdOpenTask = findViewById(R.id.ll_sd_open_task);
        mtvSdOpenTaskReward = findViewById(R.id.mtv_sd_open_task_reward);
        tvSdOpenTask = findViewById(R.id.tv_sd_open_task);
        // The same breathing scale curve, from 1.0 up to 1.1 and back to 1.0, is started on each
        // call-to-action button as soon as it is found.
        AnimationUtils.startBreathAnimation(tvSdOpenTask, new float[]{1.0f, 1.05f, 1.1f, 1.05f, 1.0f});
        llTodayReward = findViewById(R.id.ll_today_reward);
        mtvTodayRewardTodayAmount = findViewById(R.id.mtv_today_reward_todayAmount);
        llTodayFinishLimit = findViewById(R.id.ll_today_finish_limit);
        llTodayFinish = findViewById(R.id.ll_today_finish);
        stvTodayFinishBtn = findViewById(R.id.stv_today_finish_btn);
        AnimationUtils.startBreathAnimation(stvTodayFinishBtn, new float[]{1.0f, 1.05f, 1.1f, 1.05f, 1.0f});
        llSlowFinish = findViewById(R.id.ll_slow_finish);
        stvSlowFinishBtn = findViewById(R.id.stv_slow_finish_btn);
        AnimationUtils.startBreathAnimation(stvSlowFinishBtn, new float[]{1.0f, 1.05f, 1.1f, 1.05f, 1.0f});
        rlGuideApp = findViewById(R.id.rl_guide_app);
        ivGuideIcon = findViewById(R.id.iv_guide_icon);
        tvGuideAppName = findViewById(R.id.tv_guide_app_name);
        mtvGuideAppReward = findViewById(R.id.mtv_guide_app_reward);
        tvGuideAppDownload = findViewById(R.id.tv_guide_app_download);
        AnimationUtils.startBreathAnimation(tvGuideAppDownload, new float[]{1.0f, 1.05f, 1.1f, 1.05f, 1.0f});
        llReopenTaskBelow = findViewById(R.id.ll_reopen_task_below);
        mtvReopenTaskTitle = findViewById(R.id.mtv_reopen_task_title);
        tvReopenTask = findViewById(R.id.tv_reopen_task);
        llOpenTask = findViewById(R.id.ll_open_task);
        mtvTodayReward = findViewById(R.id.mtv_today_reward);
        ivOpenTaskLogo = findViewById(R.id.iv_open_task_logo);
        tvOpenTaskName = findViewById(R.id.tv_open_task_name);
        tvOpenTaskDownload = findViewById(R.id.tv_open_task_download);
        llOpenTaskBelow = findViewById(R.id.ll_open_task_below);
        mtvOpenTaskReward = findViewById(R.id.mtv_open_task_reward);
        mtvOpenTaskContentBelow = findViewById(R.id.mtv_open_task_content_below);
        tvOpenTask = findViewById(R.id.tv_open_task_new);
        rlActivateOpen = findViewById(R.id.rl_activate_open);
        mtvActivateOpen = findViewById(R.id.mtv_activate_open);
        ivActivateOpenBtn = findViewById(R.id.iv_activate_open_btn);
        tvStudyMoney1 = findViewById(R.id.tv_study_money1);
        tvStudyMoney2 = findViewById(R.id.tv_study_money2);
        // The message entrance visibility is decided once, when the view is created. Later changes
        // in IMManager do not show or hide these two links until the view is rebuilt.
        if (IMManager.getInstance().isShowMessageEntrance()) {
            tvStudyMoney1.setVisibility(View.VISIBLE);
            tvStudyMoney2.setVisibility(View.VISIBLE);
        } else {
            tvStudyMoney1.setVisibility(View.GONE);
            tvStudyMoney2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the danmu playback and cancels and clears the reward-up animation, so neither
        // keeps running after the fragment is destroyed.
        if (danMuView != null) {
            danMuView.stopPlay();
        }
        if (lavRewardUp != null) {
            lavRewardUp.cancelAnimation();
            lavRewardUp.clearAnimation();
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Handles three kinds of bus event. A MineInfo event updates the header.
        // "updateWithdrawalCfg" reloads the withdrawal config. "custom_reward_ad_finishtask" shows
        // an interstitial whose close runs onAdClose, the same step as a closed reward video, so
        // progress is sent for currentClickPosition.
        if (event instanceof MineInfo) {
            updateMineInfo((MineInfo) event);
        } else if (event instanceof String) {
            if ("updateWithdrawalCfg".equals(event)) {
                LogUtils.d("提现后刷新提现配置");
                presenter.getWithdrawalConfigToDialog();
            } else if ("custom_reward_ad_finishtask".equals(event)) {
                AdManager.getInstance().afterInterstitialAd(_mActivity, new AdManager.OnAdCloseListener() {
                    @Override
                    public void reward() {

                    }

                    @Override
                    public void onClosed() {
                        onAdClose();
                    }

                    @Override
                    public void onShowAd(WzAdInfo wzAdInfo) {

                    }

                    @Override
                    public void reloadAd(int model) {

                    }
                });
            }
        }
    }

    @Override
    public void onMineInfoResult(MineInfo minInfo) {
        // Any exception while updating the header is printed and swallowed, so the spinner may
        // stay up if hideLoading itself throws.
        try {
            hideLoading(null);
            swiper.setRefreshing(false);
            updateMineInfo(minInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardFail(String message, String code) {
        // The progress dialog is dismissed first on every failure. Codes "1001" and "1002" queue a
        // failure dialog and reload the list. "1003" treats the message as JSON for a
        // bound-account prompt. Any other code counts toward the shared failure counter.
        CustomProgressDialog.disMissYetDialog();
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_fail.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_fail.loc, true);
        if (TextUtils.equals(code, "1001")) {
            RewardFailedDialog rewardFailedDialog = new RewardFailedDialog(_mActivity, "领奖失败，请联系客服");
            DialogQueueManager.INSTANCE.addTask(_mActivity, rewardFailedDialog);
            presenter.getTaskList(true, false, 0, 0);
        } else if (TextUtils.equals(code, "1002")) {
            RewardFailedDialog rewardFailedDialog = new RewardFailedDialog(_mActivity, "领奖失败，请联系客服~");
            DialogQueueManager.INSTANCE.addTask(_mActivity, rewardFailedDialog);
            presenter.getTaskList(true, false, 0, 0);
        } else if (TextUtils.equals(code, "1003")) {
            try {
                // In the "1003" case the message carries JSON for BonusFailBean. A parse error or
                // a null bean is caught and printed, and then neither the account dialog nor the
                // list reload happens.
                BonusFailBean bean = GsonUtils.fromJson(message, BonusFailBean.class);
                LoginVipAccountDialog accountDialog = new LoginVipAccountDialog(_mActivity,
                        "" + bean.getMemberId(), bean.getMobile());
                accountDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                    @Override
                    public void onClickBtn() {
                        // After phone binding succeeds, the claim is retried with
                        // updateTaskProcess(true, -1) and the account dialog closes. A failed
                        // binding does nothing, so the dialog stays open.
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
                            @Override
                            public void onSuccess(String data) {
                                presenter.updateTaskProcess(true, -1);
                                accountDialog.dismiss();
                            }

                            @Override
                            public void onFail(String code, String msg) {
                            }

                            @Override
                            public void onRewardVideoShown(WzAdInfo info) {

                            }

                            @Override
                            public void onVideoClose(boolean isVideoComplete) {

                            }

                            @Override
                            public void onVideoPlayComplete() {

                            }
                        });
                    }
                });
                // This dialog is shown directly instead of through DialogQueueManager, so it can
                // appear on top of queued dialogs.
                accountDialog.show();
                presenter.getTaskList(true, false, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // At most two of these failures trigger an automatic list reload. Once the count
            // passes 3, each further failure queues the contact-support dialog instead of
            // reloading, until onRewardSuccess sets the counter back to 1.
            ++rewardFailTimes;
            if (rewardFailTimes > 3) {
                RewardFailedDialog rewardFailedDialog = new RewardFailedDialog(_mActivity, "领奖失败，请联系客服。");
                DialogQueueManager.INSTANCE.addTask(_mActivity, rewardFailedDialog);
            } else {
                presenter.getTaskList(true, false, 0, 0);
            }
        }

    }

    @Override
    public void onRewardSuccess(BonusResultBean rewardedBean) {
        // A success clears the failure counter and the new-task guard and keeps the result, so the
        // next forced list refresh runs the recommendation flow instead of drawing panels
        // directly.
        CustomProgressDialog.disMissYetDialog();
        rewardFailTimes = 1;
        isShowNewTaskDialog = false;
        this.rewardedBean = rewardedBean;
        if (rewardedBean != null) {
            TaskRewardDialog taskRewardDialog = new TaskRewardDialog(_mActivity, String.valueOf(rewardedBean.getShowRewardAmount()),
                    "恭喜获得", rewardedBean.getReturnRewardActivityTime(), rewardedBean.getAgainReceiveReward(), rewardedBean.getReturnUserReward(), rewardedBean.getIsReturnRewardPop(), R.drawable.ic_task_reward);
            DialogQueueManager.INSTANCE.addTask(_mActivity, taskRewardDialog);
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_succeed.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_succeed.loc, true);
            // Tapping the dialog's dismiss button starts the chain showLoginVipDialog →
            // afterShowRewardDialog → forced refresh. Closing the dialog in any way stores
            // isStepFinish as true for the next boost check.
            taskRewardDialog.setDismissCallback(new TaskRewardDialog.DismissCallback() {
                @Override
                public void onClickDismissBtn() {
                    showLoginVipDialog();
                }
            });
            taskRewardDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onDismiss() {
                    SPUtils.putBoolean("isStepFinish", true);
                }

                @Override
                public void onResume() {

                }
            });
        }
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the join-group float and any adapter popup while the page is not visible. Setting
        // isPause keeps the hidden list from being redrawn.
        AppEventBus.getInstance().post("Hide_JoinGroup_float");
        if (taskMainAdapter != null) {
            taskMainAdapter.dismissPopup();
        }
        isPause = true;

    }

    @Override
    public void onSupportVisible(boolean isFirst) {
        super.onSupportVisible(isFirst);

        // The first visibility is skipped because initData already loaded. Later returns refresh
        // the list and school tab without reloading user info or withdrawal config.
        if (!isFirst) {
            getData(false, false, false);
        }
        isPause = false;
    }

    @Override
    public void onTaskListResult(TaskMainBean taskMainBean, boolean fromCache, boolean forceRefresh) {
        // The spinner is stopped and the new bean is stored before any branch, so click handlers
        // see the latest data even when the recommendation path skips drawing the panels.
        swiper.setRefreshing(false);
        this.taskMainBean = taskMainBean;
        hideLoading(null);
        // Reads the cached user info from MineInfoDispatcher without a null check. When it asks
        // for the novice guide, one start dialog is queued that opens the guide page.
        if (MineInfoDispatcher.getInstance().getMinInfo().getIsNeedGuide() == 1 && isStartGuide) {
            isStartGuide = false;
            NewerGuideStartDialog guideStartDialog = new NewerGuideStartDialog(_mActivity);
            guideStartDialog.setClickCallback(new NewerGuideStartDialog.ClickCallback() {
                @Override
                public void onClickBtn() {
                    guideStartDialog.dismiss();
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_novice_guide.key, DelayPutStatHelper.DelayPutStatMnum.pop_novice_guide.loc, true);
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "GUIDE_PAGE");
                }
            });
            DialogQueueManager.INSTANCE.addTask(_mActivity, guideStartDialog);
        }
        // A forced refresh with a pending reward shows the recommendation dialog instead of
        // drawing the panels. The invite dialog appears at most once per day, through
        // TodaySpUtils. Either path clears rewardedBean before refreshing, so the next forced
        // refresh draws normally. The non-invite path refreshes only when the callback asks for
        // it.
        if (forceRefresh && rewardedBean != null) {
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_recommend.key, DelayPutStatHelper.DelayPutStatMnum.pop_recommend.loc, true);
            RecommendManager.getInstance().showDialog(_mActivity, rewardedBean, 0, new RecommendManager.OnRecDialogCallback() {
                @Override
                public void recDismissCallback(boolean isRefresh) {
                    // 先判断是否需要弹出邀请好友
                    if (rewardedBean.getIsInvitePopUp() == 1 && !TodaySpUtils.getBoolean("isInvitePopUp", false)) {
                        InviteRewardDialog inviteDialog = new InviteRewardDialog(_mActivity);
                        DialogQueueManager.INSTANCE.addTask(_mActivity, inviteDialog);
                        TodaySpUtils.putBoolean("isInvitePopUp", true);
                        inviteDialog.setDismissCallback(new InviteRewardDialog.DismissCallback() {
                            @Override
                            public void onClickDismissBtn() {
                                rewardedBean = null;
                                getData(true, true, true);
                            }
                        });
                    } else {
                        rewardedBean = null;
                        if (isRefresh) {
                            getData(true, true, true);
                        }
                    }
                }
            });
        } else {
            if (taskMainBean != null) {
                // The header amount, the money label and the today-reward HTML string are
                // refreshed on every drawn result, before the panel is chosen.
                mtvAmount.setContentText(taskMainBean.getAvailableAmount());
                mtvMoney.setContentText(taskMainBean.getAvailableAmount());
                tvAmount.setText(Html.fromHtml(getString(R.string.task_main_reward,
                        taskMainBean.getToDayRewardAmount())));
                // Danmu is hidden for behavior type 1 and loaded for every other type. The risk
                // branch and the high-version branch below turn it back on for their own panels.
                if (taskMainBean.getBehaviorType() == 1) {
                    danMuView.setVisibility(View.GONE);
                } else {
                    getDanMu();
                    danMuView.setVisibility(View.VISIBLE);
                }
                lavRewardUp.setVisibility(View.VISIBLE);
                // 被拉黑或被风控且任务尚未开始时，显示风控提示
                if ((BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanVideo())
                        && taskMainBean.getRunningStep() == 0) {
                    // The risk panel replaces every other panel when ads or video are banned and
                    // the running step is still 0. Clearing taskList leaves watchAdDialog with no
                    // status-1 row to play.
                    getDanMu();
                    danMuView.setVisibility(View.VISIBLE);
                    llRiskBrushControl.setVisibility(View.VISIBLE);
                    llData.setVisibility(View.GONE);
                    llSlowFinish.setVisibility(View.GONE);
                    rlGuideApp.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llTodayFinish.setVisibility(View.GONE);
                    llTodayFinishLimit.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.GONE);
                    llSdOpenTask.setVisibility(View.GONE);
                    taskList.clear();
                    // An ad ban, or a video risk with no tip word, shows the risk icon with
                    // "下次再来吧". A risk with a tip word shows the brush icon and "请<relieve
                    // time>再来", with a fixed fallback text when no relieve time is given.
                    if (BlackListManager.getInstance().isBanAd()) {
                        ivRiskBrushIcon.setImageResource(R.drawable.ic_task_main_risk);
                        tvRiskBrushBotText.setText("下次再来吧");
                    } else if (TextUtils.isEmpty(JwRiskManager.getInstance().riskData.getTipWord())) {
                        ivRiskBrushIcon.setImageResource(R.drawable.ic_task_main_risk);
                        tvRiskBrushBotText.setText("下次再来吧");
                    } else {
                        ivRiskBrushIcon.setImageResource(R.drawable.ic_task_main_brush);
                        if (!TextUtils.isEmpty(JwRiskManager.getInstance().riskData.getRelieveTime())) {
                            tvRiskBrushBotText.setText("请" + JwRiskManager.getInstance().riskData.getRelieveTime() + "再来");
                        } else {
                            tvRiskBrushBotText.setText("请" + "2099-12-31 00:00:00" + "再来");
                        }
                    }
                    // Reports the video failure reason and updates the ongoing notification with
                    // the available amount, using the false flag like the other non-step types.
                    DataApi.getInstance().reportVideoFailReason();
                    LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);
                } else if (taskMainBean.getBehaviorType() == 1) {
                    try {
                        // Behavior type 1 puts step progress into the notification: running step 2
                        // of 5 sub-tasks gives "2/5", with the flag true.
                        LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getRunningStep() + "/" + taskMainBean.getSubTaskNum(), true);
                        // The new-task dialog is queued only on a forced refresh, at step 0, once
                        // per round. Its remaining count is subTaskNum minus runningStep, so 5 - 0
                        // shows "5". The right button starts the task the same way tvSdOpenTask
                        // does.
                        if (forceRefresh && taskMainBean != null && taskMainBean.getRunningStep() == 0 && !isShowNewTaskDialog) {
                            newTaskDialog = new NewTaskDialog(_mActivity, taskMainBean.getBasePrice(), "" + (taskMainBean.getSubTaskNum() - taskMainBean.getRunningStep()), taskMainBean.getIsHighVersionTask() == 1);
                            DialogQueueManager.INSTANCE.addTask(_mActivity, newTaskDialog);
                            isShowNewTaskDialog = true;
                            newTaskDialog.setCallBack(new NewTaskDialog.OnTwobtnCallback() {
                                @Override
                                public void rightClick() {
                                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.start_task_button_click.key, DelayPutStatHelper.DelayPutStatMnum.start_task_button_click.loc, true);
                                    SPUtils.putBoolean("isStepFinish", true);
                                    showLoading(null);
                                    presenter.getTaskList(false, false, 1, 0);
                                }

                                @Override
                                public void leftClick() {
                                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "LOOK_AROUND");
                                }
                            });
                        }
                        // Reward and base price are parsed as doubles. A null or non-numeric value
                        // throws into the catch below, which also skips drawing the panels and the
                        // step list for this result.
                        double reward = Double.parseDouble(taskMainBean.getReward());
                        double bas = Double.parseDouble(taskMainBean.getBasePrice());
                        isStepFinish = SPUtils.getBoolean("isStepFinish", false);
                        isFirstPageGuide = SPUtils.getBoolean("isFirstPageGuide", false);
                        newerVIPGuide = SPUtils.getBoolean("newerGuide", false);
                        // A boost dialog needs the reward above the base price, for example 1.5 >
                        // 1.0, plus both stored flags. An upgraded task queues the splendid
                        // dialog. Otherwise the normal boost dialog follows a still-showing
                        // new-task dialog when its box is unchecked, or is queued directly for a
                        // non-high-version task. isStepFinish is then stored as false so the boost
                        // appears once per step.
                        if (reward > bas && isStepFinish && isFirstPageGuide) {
                            if (taskMainBean.getIsUpgraded() == 1 && isStepFinish) {
                                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.key, DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.loc, true);
                                SplendidUpRewardDialog splendidUpRewardDialog = new SplendidUpRewardDialog(_mActivity, "" + taskMainBean.getReward(), "" + (taskMainBean.getSubTaskNum() - taskMainBean.getRunningStep()));
                                DialogQueueManager.INSTANCE.addTask(_mActivity, splendidUpRewardDialog);
                            } else {
                                if (newTaskDialog != null && newTaskDialog.isShowing()) {
                                    newTaskDialog.setDismissCallback(new NewTaskDialog.DismissCallback() {
                                        @Override
                                        public void onClickDismissBtn(boolean isChecked) {
                                            if (!isChecked) {
                                                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_task_reward_boosts.key, DelayPutStatHelper.DelayPutStatMnum.pop_task_reward_boosts.loc, true);
                                                NormalUpRewardDialog rewardDialog = new NormalUpRewardDialog(_mActivity, taskMainBean.getReward(), "" + (taskMainBean.getSubTaskNum() - taskMainBean.getRunningStep()));
                                                DialogQueueManager.INSTANCE.addTask(_mActivity, rewardDialog);
                                            }
                                        }
                                    });
                                } else {
                                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_task_reward_boosts.key, DelayPutStatHelper.DelayPutStatMnum.pop_task_reward_boosts.loc, true);
                                    if (taskMainBean != null && taskMainBean.getBehaviorType() == 1 && taskMainBean.getIsHighVersionTask() == 0) {
                                        NormalUpRewardDialog rewardDialog = new NormalUpRewardDialog(_mActivity, taskMainBean.getReward(), "" + (taskMainBean.getSubTaskNum() - taskMainBean.getRunningStep()));
                                        DialogQueueManager.INSTANCE.addTask(_mActivity, rewardDialog);
                                    }
                                }
                            }
                            SPUtils.putBoolean("isStepFinish", false);
                        }
                        if (taskMainBean != null) {
                            // A high-version task shows only the start panel with the base price
                            // and danmu, hiding the step list and every other panel.
                            if (taskMainBean.getIsHighVersionTask() == 1) {
                                getDanMu();
                                danMuView.setVisibility(View.VISIBLE);
                                llSdOpenTask.setVisibility(View.VISIBLE);
                                mtvSdOpenTaskReward.setContentText(taskMainBean.getBasePrice());
                                llData.setVisibility(View.GONE);
                                llSlowFinish.setVisibility(View.GONE);
                                llRiskBrushControl.setVisibility(View.GONE);
                                llTodayReward.setVisibility(View.GONE);
                                llTodayFinish.setVisibility(View.GONE);
                                llTodayFinishLimit.setVisibility(View.GONE);
                                rlGuideApp.setVisibility(View.GONE);
                                llOpenTask.setVisibility(View.GONE);
                                rlActivateOpen.setVisibility(View.GONE);
                            } else {
                                // A standard task hides every other panel, then rebuilds taskList
                                // from the config list before handing it to the adapter.
                                danMuView.setVisibility(View.GONE);
                                llData.setVisibility(View.VISIBLE);
                                llSlowFinish.setVisibility(View.GONE);
                                llRiskBrushControl.setVisibility(View.GONE);
                                llTodayReward.setVisibility(View.GONE);
                                llTodayFinish.setVisibility(View.GONE);
                                llTodayFinishLimit.setVisibility(View.GONE);
                                rlGuideApp.setVisibility(View.GONE);
                                llOpenTask.setVisibility(View.GONE);
                                rlActivateOpen.setVisibility(View.GONE);
                                llSdOpenTask.setVisibility(View.GONE);
                                taskList.clear();
                                // Sets each row's button from the running step. With runningStep 2
                                // and subTaskNum 5, rows 0 and 1 get 3, row 2 gets 1, and rows 3
                                // and 4 get 2. A config list shorter than subTaskNum throws and
                                // lands in the catch.
                                for (int i = 0; i < taskMainBean.getSubTaskNum(); i++) {
                                    taskList.add(taskMainBean.getTaskCommonCfgList().get(i));
                                    if (taskMainBean.getRunningStep() == i) {
                                        taskList.get(i).setBtnStatus(1);
                                    } else if (taskMainBean.getRunningStep() > i) {
                                        taskList.get(i).setBtnStatus(3);
                                    } else {
                                        taskList.get(i).setBtnStatus(2);
                                    }
                                }
                                // At step 3 or later, the scroll view is moved to its bottom after
                                // 100 ms so the later rows are in view.
                                if (taskMainBean.getRunningStep() >= 3) {
                                    postDelayed(() -> nsvTaskMain.smoothScrollTo(0, nsvTaskMain.getBottom()), 100);
                                }
                                // When every step is done and a reward can be requested, the last
                                // row becomes claimable. For example, runningStep 5 of 5 turns
                                // every row to 3 and then the last one to 5.
                                if (taskMainBean.getRunningStep() == taskMainBean.getSubTaskNum() && taskMainBean.getIsRequestReward() == 1) {
                                    taskList.get(taskMainBean.getSubTaskNum() - 1).setBtnStatus(5);
                                }
                                // While the page is hidden, only taskList changes. The adapter
                                // picks it up on the next refresh after onSupportVisible.
                                if (taskMainAdapter != null && !isPause) {
                                    taskMainAdapter.replaceAll(taskList);
                                }
                                // Shows the steps still left, so 5 sub-tasks with runningStep 2
                                // shows "3", next to the task reward.
                                mtvReward.setText(String.valueOf(taskMainBean.getSubTaskNum() - taskMainBean.getRunningStep()));
                                mtvReward2.setText(taskMainBean.getReward());

                                if (newerVIPGuide) {
                                    showGuide();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (taskMainBean != null && taskMainBean.getBehaviorType() == 2) {
                    LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);
                    // Behavior type 2 with the ecpm limit set shows the slow-finish panel.
                    // Otherwise, isRecApp 0 lets isaccpetTask pick between the limit and finish
                    // panels, and any other value shows today's reward with the recommended-app
                    // button visible.
                    if (taskMainBean.getIsEcpmTaskLimit() == 1) {
                        llData.setVisibility(View.GONE);
                        llSlowFinish.setVisibility(View.VISIBLE);
                        llRiskBrushControl.setVisibility(View.GONE);
                        llTodayFinish.setVisibility(View.GONE);
                        llTodayFinishLimit.setVisibility(View.GONE);
                        rlActivateOpen.setVisibility(View.GONE);
                        llSdOpenTask.setVisibility(View.GONE);
                        rlGuideApp.setVisibility(View.GONE);
                        llTodayReward.setVisibility(View.GONE);
                        llOpenTask.setVisibility(View.GONE);
                    } else {
                        llData.setVisibility(View.GONE);
                        rlActivateOpen.setVisibility(View.GONE);
                        llSdOpenTask.setVisibility(View.GONE);
                        llRiskBrushControl.setVisibility(View.GONE);
                        rlGuideApp.setVisibility(View.GONE);
                        llOpenTask.setVisibility(View.GONE);
                        llSlowFinish.setVisibility(View.GONE);
                        llTodayReward.setVisibility(View.GONE);
                        if (taskMainBean.getIsRecApp() == 0) {
                            isaccpetTask();
                        } else {
                            llTodayFinishLimit.setVisibility(View.GONE);
                            llTodayFinish.setVisibility(View.GONE);
                            llTodayReward.setVisibility(View.VISIBLE);
                            rav.setBtnVisibility(true);
                            mtvTodayRewardTodayAmount.setContentText(taskMainBean.getToDayRewardAmount());
                        }
                    }
                } else if (taskMainBean != null && taskMainBean.getBehaviorType() == 3) {
                    LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);
                    llData.setVisibility(View.GONE);
                    // Behavior type 3 shows only the slow-finish panel, with the same button as
                    // type 2's limit case.
                    llSlowFinish.setVisibility(View.VISIBLE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.GONE);
                    llSdOpenTask.setVisibility(View.GONE);
                    rlGuideApp.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.GONE);
                    llTodayFinish.setVisibility(View.GONE);
                    llTodayFinishLimit.setVisibility(View.GONE);
                } else if (taskMainBean != null && taskMainBean.getBehaviorType() == 5) {
                    LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);
                    llData.setVisibility(View.GONE);
                    llSlowFinish.setVisibility(View.GONE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTaskBelow.setVisibility(View.GONE);
                    llReopenTaskBelow.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.GONE);
                    llSdOpenTask.setVisibility(View.GONE);
                    llTodayFinish.setVisibility(View.GONE);
                    llTodayFinishLimit.setVisibility(View.GONE);
                    // Behavior type 5 with the give-up flag shows the open-task panel with the
                    // reopen row and the give-up reward. Without it, the guide app panel shows the
                    // icon with 15 dp corners, the app name, the reward, and "打开" or "去赚钱"
                    // depending on whether the app is installed.
                    if (taskMainBean.getIsShowGiveUp() == 1) {
                        llOpenTask.setVisibility(View.VISIBLE);
                        mtvTodayReward.setVisibility(View.GONE);
                        llReopenTaskBelow.setVisibility(View.VISIBLE);
                        rlGuideApp.setVisibility(View.GONE);
                        mtvReopenTaskTitle.setContentText(taskMainBean.getGiveUpOpenReward());
                        setAppInfo(taskMainBean);
                    } else {
                        rlGuideApp.setVisibility(View.VISIBLE);
                        llOpenTask.setVisibility(View.GONE);
                        GlideUtils.with(getContext(), taskMainBean.getIconPath(), ivGuideIcon, ScreenUtils.dp2px(_mActivity, 15));
                        tvGuideAppName.setText(taskMainBean.getAppName());
                        mtvGuideAppReward.setContentText(taskMainBean.getReward());
                        if (AppUtils.isAppInstalled(taskMainBean.getAppPackageName(), getContext())) {
                            tvGuideAppDownload.setText("打开");
                        } else {
                            tvGuideAppDownload.setText("去赚钱");
                        }
                    }
                } else if (taskMainBean != null && taskMainBean.getBehaviorType() == 6) {
                    // Behavior type 6 shows the open-task panel without today's reward but with
                    // the lower row showing the base price.
                    LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);
                    llData.setVisibility(View.GONE);
                    llSlowFinish.setVisibility(View.GONE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    rlGuideApp.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.VISIBLE);
                    mtvTodayReward.setVisibility(View.GONE);
                    llOpenTaskBelow.setVisibility(View.VISIBLE);
                    llReopenTaskBelow.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.GONE);
                    llSdOpenTask.setVisibility(View.GONE);
                    llTodayFinish.setVisibility(View.GONE);
                    llTodayFinishLimit.setVisibility(View.GONE);
                    setAppInfo(taskMainBean);
                    mtvOpenTaskContentBelow.setContentText(taskMainBean.getBasePrice());
                } else if (taskMainBean != null && taskMainBean.getBehaviorType() == 7) {
                    // Behavior type 7 shows the open-task panel with today's reward and without
                    // either lower row.
                    LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);
                    llData.setVisibility(View.GONE);
                    llSlowFinish.setVisibility(View.GONE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    rlGuideApp.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.VISIBLE);
                    mtvTodayReward.setVisibility(View.VISIBLE);
                    mtvTodayReward.setContentText(taskMainBean.getToDayRewardAmount());
                    llOpenTaskBelow.setVisibility(View.GONE);
                    llReopenTaskBelow.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.GONE);
                    llSdOpenTask.setVisibility(View.GONE);
                    llTodayFinish.setVisibility(View.GONE);
                    llTodayFinishLimit.setVisibility(View.GONE);
                    setAppInfo(taskMainBean);
                } else if (taskMainBean != null && taskMainBean.getBehaviorType() == 8) {
                    // Behavior type 8 shows only the activate panel with the base price. Its
                    // button requests the list with (true, false, 0, 2). Any type not matched
                    // above leaves the panels as they were.
                    LiveNotification.notifyText(taskMainBean.getToDayRewardAmount(), taskMainBean.getAvailableAmount(), false);
                    llData.setVisibility(View.GONE);
                    llSlowFinish.setVisibility(View.GONE);
                    llRiskBrushControl.setVisibility(View.GONE);
                    rlGuideApp.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.VISIBLE);
                    llSdOpenTask.setVisibility(View.GONE);
                    llTodayFinish.setVisibility(View.GONE);
                    llTodayFinishLimit.setVisibility(View.GONE);
                    mtvActivateOpen.setContentText(taskMainBean.getBasePrice());
                }
            }
            // Runs after every drawn result, including a null bean, because showRegressDialog
            // checks for null and for its stored one-time flag.
            showRegressDialog();
        }


    }


    @Override
    public void onTaskListResultFail(String message, boolean fromCache) {
        // A failed list load stops the spinner and overlay and shows the message, leaving the
        // panels and step list as they were.
        swiper.setRefreshing(false);
        hideLoading(null);
        ToastUtils.toast(message);

    }

    @Override
    public void onTaskProcess(TaskProcessBean taskProcessBean, boolean isExpLoopAd) {
        // A null result only dismisses the progress dialog, leaving the list untouched.
        if (taskProcessBean != null) {
            // The claim branch marks the last row done and redraws it, catching the error if no
            // list is loaded. It queues the splendid dialog when the task was upgraded and then
            // requests the red reward info. The progress dialog stays up here and is dismissed in
            // onRewardSuccess or onRewardFail.
            if (taskProcessBean.isReward()) {
                try {
                    taskList.get(taskMainBean.getSubTaskNum() - 1).setBtnStatus(3);
                    if (taskMainAdapter != null && !isPause) {
                        taskMainAdapter.replaceAll(taskList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (taskProcessBean.getIsUpgraded() == 1) {
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.key, DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.loc, true);
                    SplendidUpRewardDialog splendidUpRewardDialog = new SplendidUpRewardDialog(_mActivity, "" + taskProcessBean.getUpgradeAmount(), "" + (taskProcessBean.getSubTaskNum() - taskProcessBean.getRunningStep()));
                    DialogQueueManager.INSTANCE.addTask(_mActivity, splendidUpRewardDialog);
                }
                presenter.getRedRewardInfo(taskProcessBean.getPrepareRewardTaskProcessId());
            } else {
                CustomProgressDialog.disMissYetDialog();
                // A completed step stores the watch time and clears isStepFinish. It then queues
                // either the splendid dialog or the next-video dialog, with mode 1 when the loaded
                // task was upgraded and 0 otherwise. The countdown key is the pre-refresh running
                // step plus one, so step 2 gives "3".
                if (taskProcessBean.isCompeteCurrentStepTask()) {
                    SPUtils.putLong("loop_watch_reward_time_taskmain", System.currentTimeMillis());//广告成功保存成功时间
                    SPUtils.putBoolean("isStepFinish", false);
                    if (taskProcessBean.getIsUpgraded() == 1) {
                        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.key, DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.loc, true);
                        SplendidUpRewardDialog splendidUpRewardDialog = new SplendidUpRewardDialog(_mActivity, "" + taskProcessBean.getUpgradeAmount(), "" + (taskProcessBean.getSubTaskNum() - taskProcessBean.getRunningStep()));
                        DialogQueueManager.INSTANCE.addTask(_mActivity, splendidUpRewardDialog);
                    } else {
                        ToRewardVideoDialog toRewardVideoDialog;
                        if(taskMainBean != null && taskMainBean.getIsUpgraded() == 1){
                            toRewardVideoDialog = new ToRewardVideoDialog(_mActivity, 1, taskMainBean);
                        }
                        else{
                            toRewardVideoDialog = new ToRewardVideoDialog(_mActivity,0, taskMainBean);
                        }
                        DialogQueueManager.INSTANCE.addTask(_mActivity, toRewardVideoDialog);
                    }
                    CountdownUtils.get().addTaskKey(taskMainBean.getRunningStep() + 1 + "");
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_succeed.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_succeed.loc, true);
                } else {
                    // A failed watch also stores the time, queues the failure dialog, and uses the
                    // current running step as the countdown key ("2" at step 2).
                    SPUtils.putLong("loop_watch_reward_time_taskmain", System.currentTimeMillis());
                    CommonDialog commonDialog = new CommonDialog(_mActivity, "观看失败",
                            "广告播放失败，请重新再试",
                            "如有疑问，请联系",
                            R.drawable.ic_identity_fail);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, commonDialog);
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.loc, true);
                    CountdownUtils.get().addTaskKey(taskMainBean.getRunningStep() + "");
                }
                // Both outcomes reload the task list without user info and without forcing, so the
                // next step's row becomes status 1.
                getData(false, true, false);
            }
        } else {
            CustomProgressDialog.disMissYetDialog();
        }
    }

    @Override
    public void onTaskProcessFail(String message) {
        // This counter is the same static one onRewardFail uses. The support dialog appears only
        // when the message is exactly "连接超时" and the count has passed 3. Other messages only count
        // and show a toast.
        CustomProgressDialog.disMissDialog();
        ToastUtils.toast(message);
        ++rewardFailTimes;
        if (TextUtils.equals(message, "连接超时") && rewardFailTimes > 3) {
            CommonDialog commonDialog = new CommonDialog(_mActivity, "领奖失败", "领奖失败，请联系客服",
                    "如有疑问，请联系", R.drawable.ic_identity_fail);
            DialogQueueManager.INSTANCE.addTask(_mActivity, commonDialog);
        }
    }

    private void updateMineInfo(MineInfo userInfo) {
        if (userInfo != null) {
            // An empty avatar URL leaves the current image in place. A non-empty one loads with
            // the default avatar as placeholder.
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {

                GlideUtils.with(mContext, userInfo.getAvatar(), rivAvatar, -1,
                        R.drawable.ic_setting_def_avatar);
            }
            // An empty mobile number marks a guest, labelled with the device id. A bound account
            // shows its member id instead.
            if (TextUtils.isEmpty(userInfo.getMobile())) {//游客
                stvDevId.setText("游客ID：" + userInfo.getDevId());
            } else {
                stvDevId.setText("会员ID：" + userInfo.getMemberId());
            }
            // The join float is wanted only when isJoinShow is 1 and the page is visible. With the
            // message entrance enabled, an existing float is hidden instead. Otherwise the float
            // is built and shown the first time and re-shown over the bus afterwards. In every
            // other case an existing float is hidden.
            if (userInfo.getIsJoinShow() == 1 && !isPause) {
                if (IMManager.getInstance().isShowMessageEntrance()) {
                    if (joinGroupView != null) {
                        AppEventBus.getInstance().post("Hide_JoinGroup_float");
                    }
                } else {
                    if (joinGroupView == null) {
                        joinGroupView = UiApi.getInstance().buildJoinGroupFloat(getActivity());
                        joinGroupView.show();
                    } else {
                        AppEventBus.getInstance().post("Show_JoinGroup_float");
                    }
                }

            } else {
                if (joinGroupView != null) {
                    AppEventBus.getInstance().post("Hide_JoinGroup_float");
                }

            }
        }
    }

    public void showLoginVipDialog() {
        // The login prompt shows at most once per day, and only when the dynamic config's
        // isgetrewardedopen is 1 and the user is a guest. Every other path goes straight to
        // afterShowRewardDialog. From the prompt, that step is reached only through a successful
        // phone binding.
        if (!TodaySpUtils.getBoolean("is_login_vip_showed", false)) {
            NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
            if (dynamic != null && dynamic.getAppIn() != null) {
                if (dynamic.getAppIn().getIsgetrewardedopen() == 1) {
                    if (!LoginApi.getInstance().isLogin()) {
                        loginVipDialog = new LoginVipDialog(_mActivity, new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
                                    @Override
                                    public void onSuccess(String data) {
                                        loginVipDialog.dismiss();
                                        afterShowRewardDialog();
                                    }

                                    @Override
                                    public void onFail(String code, String msg) {
                                        ToastUtils.toast(msg);
                                    }

                                    @Override
                                    public void onRewardVideoShown(WzAdInfo info) {

                                    }

                                    @Override
                                    public void onVideoClose(boolean isVideoComplete) {

                                    }

                                    @Override
                                    public void onVideoPlayComplete() {

                                    }
                                });
                            }
                        });

                        DialogQueueManager.INSTANCE.addTask(_mActivity, loginVipDialog);
                        TodaySpUtils.putBoolean("is_login_vip_showed", true);
                    } else {
                        afterShowRewardDialog();
                    }
                } else {
                    afterShowRewardDialog();
                }
            } else {
                afterShowRewardDialog();
            }
        } else {
            afterShowRewardDialog();
        }
    }

    private void afterShowRewardDialog() {
        // A regression-reward flag queues the regression reward dialog with the amount formatted
        // by floatToString, and its dismissal forces a refresh. Otherwise an achievement flag
        // opens the achievement dialog, and with neither flag the forced refresh runs at once.
        if (rewardedBean != null && rewardedBean.getIsReturnRewardPop() == 1) {
            BaseDialog dialog = new RegressGetRewardDialog(_mActivity, AccountInfoUtils.floatToString(rewardedBean.getReturnUserReward()), "恭喜，您获得回归奖励", R.drawable.ic_regress_get_reward_bg);
            DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
            dialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onDismiss() {
                    getData(true, true, true);
                }

                @Override
                public void onResume() {

                }
            });
        } else {
            if (rewardedBean != null && rewardedBean.getIsAchievement() == 1) {
                showAchievementDialog();
            } else {
                getData(true, true, true);
            }
        }
    }

    private void showAchievementDialog() {
        // Dismissing posts "update_app_list" and forces a refresh. The main button instead
        // dismisses, posts the same event, clears isStepFinish, removes the queued dialog task and
        // opens the achievement page without refreshing here.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.achievement_in_home_page.key, DelayPutStatHelper.DelayPutStatMnum.achievement_in_home_page.loc, true);
        CommonOneBtnDialog dialog = new CommonOneBtnDialog(_mActivity, "完成新的成就", "恭喜，您完成了新的成就任务，\n请前往成就页面领取奖励", 0, "去领奖", R.drawable.ic_achieve_task_dialog);
        dialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
            @Override
            public void onClickDismissBtn() {
                AppEventBus.getInstance().post("update_app_list");
                getData(true, true, true);
            }
        });
        dialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                dialog.dismiss();
                AppEventBus.getInstance().post("update_app_list");
                SPUtils.putBoolean("isStepFinish", false);
                DialogQueueManager.INSTANCE.removeTask(_mActivity);
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "ACHIEVE_TASK");
            }
        });
        DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
    }

    private void showNewYearRewardDialog() {
        // Queues the new-year reward dialog at most once per day, keyed by
        // "is_new_year_reward_showed" in TodaySpUtils.
        if (!TodaySpUtils.getBoolean("is_new_year_reward_showed", false)) {
            NewYearRewardDialog newYearRewardDialog = new NewYearRewardDialog(_mActivity);
            DialogQueueManager.INSTANCE.addTask(_mActivity, newYearRewardDialog);
            TodaySpUtils.putBoolean("is_new_year_reward_showed", true);
        }
    }

    private void getDanMu() {
        // A null payload or an empty record list stops playback. Otherwise the view switches to
        // type 2 and plays the records. A request failure also stops playback, leaving the view
        // visible but idle.
        DataApi.getInstance().getTaskAndWithdraw(new DataApi.OnDanMuInfoCallback() {
            @Override
            public void onDanMuInfo(DanMuTaskAndWithdrawBean danMuTaskAndWithdrawBean1) {
                danMuTaskAndWithdrawBean = danMuTaskAndWithdrawBean1;
                if (danMuTaskAndWithdrawBean == null || danMuTaskAndWithdrawBean.getRecordList() == null
                        || danMuTaskAndWithdrawBean.getRecordList().size() <= 0) {
                    danMuView.stopPlay();
                } else {
                    danMuView.setDanMuType(2);
                    danMuView.setModels(danMuTaskAndWithdrawBean.getRecordList(), true);
                }
            }

            @Override
            public void onFail(String message) {
                danMuView.stopPlay();
            }
        });
    }

    private void watchAdDialog() {
        // Confirming dismisses the dialog, then plays a video for the first status-1 row and
        // records its index. If no row has status 1, as after the risk panel clears taskList,
        // nothing is played.
        TaskDescriptionDialog commonOneBtnDialog = new TaskDescriptionDialog(_mActivity, "观看完广告后，即可完成任务！", "看广告",
                R.drawable.ic_task);
        DialogQueueManager.INSTANCE.addTask(_mActivity, commonOneBtnDialog);
        commonOneBtnDialog.setClickCallback(new TaskDescriptionDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_to_ads_click.key, DelayPutStatHelper.DelayPutStatMnum.pop_to_ads_click.loc, true);
                commonOneBtnDialog.dismiss();
                //直接观看广告
                if (taskList != null && taskList.size() > 0) {
                    for (int i = 0; i < taskList.size(); i++) {
                        if (taskList.get(i).getBtnStatus() == 1) {
                            currentClickPosition = i;
                            showRewardAd();
                            break;
                        }
                    }
                }

            }
        });
    }

    private void onAdClose() {
        // Runs on the UI thread, and isClosedAd lets only the first close notification per video
        // count, whether it comes from the ad listener or the finish-task event. The progress
        // update is sent 1000 ms later while the progress dialog is shown.
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isClosedAd) {
                    isClosedAd = true;
                    CustomProgressDialog.show(_mActivity);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.updateTaskProcess(false, currentClickPosition);
                        }
                    }, 1000);

                }

            }
        });

    }

    /**
     * Reset to false by showRewardAd before each video and set to true by the first onAdClose, so
     * a second close callback for the same video sends no second update.
     */
    private boolean isClosedAd = false;

    private void showRewardAd() {
        // Cleared before each show so this video's close is accepted even if the previous one was
        // already handled.
        isClosedAd = false;
        // The ad slot comes from the task2ad location in the base config and is reported under the
        // "task" scene. Closing the video continues through onAdClose.
        AdManager.getInstance().showMixVideoAd(_mActivity, ContentConfig.mBaseFinalBean.getHzAdLocation().getTask2ad(), "task", new AdManager.OnAdCloseListener() {
            @Override
            public void reward() {

            }

            @Override
            public void onClosed() {
                onAdClose();
            }

            @Override
            public void onShowAd(WzAdInfo wzAdInfo) {

            }

            @Override
            public void reloadAd(int model) {
                // Reload mode 5 sends the ad-fail stat and shows a fresh video for the first
                // status-1 row. Mode 1 queues the "观看失败" dialog. Any other mode does nothing.
                if (model == 5) {
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.loc, true);
                    if (taskList != null && taskList.size() > 0) {
                        for (int i = 0; i < taskList.size(); i++) {
                            if (taskList.get(i).getBtnStatus() == 1) {
                                currentClickPosition = i;
                                showRewardAd();
                                break;
                            }
                        }
                    }
                } else if (model == 1) {
                    CommonDialog commonDialog = new CommonDialog(_mActivity, "观看失败",
                            "广告播放失败，请重新再试",
                            "如有疑问，请联系",
                            R.drawable.ic_identity_fail);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, commonDialog);
                }
            }
        });
    }

    private void showGuide() {
        // The guide appears 100 ms later and only if the page is still visible. Its focus
        // rectangle sits at the withdraw container's screen position shifted by dp_69 and dp_19,
        // with dp_138 and dp_39 passed as its size. Tapping it stores "newerGuideSecond" and opens
        // withdrawal, and showing it clears "newerGuide".
        postDelayed(() -> {
            if (!isSupportVisible()) {
                return;
            }
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(200);
            final int width = (int) ResUtils.getResources().getDimension(R.dimen.dp_39);
            final int height = (int) ResUtils.getResources().getDimension(R.dimen.dp_138);
            int[] leftTop = new int[2];
            rlTaskMainTopWithdraw.getLocationOnScreen(leftTop);
            int firstLeft = leftTop[0];
            int firstTop = leftTop[1];
            int pictureWidth = (int) ResUtils.getResources().getDimension(R.dimen.dp_244);
            int pictureHeight = (int) ResUtils.getResources().getDimension(R.dimen.dp_181);
            guideCaseView = new GuideCaseView.Builder(_mActivity)
                    .focusRectAtPosition(firstLeft + (int) getResources().getDimension(R.dimen.dp_69), firstTop + (int) getResources().getDimension(R.dimen.dp_19), height, width, new focusRectAtPositionListener() {
                        @Override
                        public void onClicklistener() {
                            SPUtils.putBoolean("newerGuideSecond", true);
                            QuickManager.INSTANCE.startWithAndroid(_mActivity, "WITHDRAWAL");
                        }
                    })
                    .picture(R.drawable.ic_newer_guide_first, (pictureWidth), pictureHeight).
                            pictureGravity(Gravity.START)
                    .pictureOffSetX(((int) ResUtils.getResources().getDimension(R.dimen.dp_110)))
                    .pictureOffSetY(((int) ResUtils.getResources().getDimension(R.dimen.dp_36)))
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .roundRectRadius(((int) ResUtils.getResources().getDimension(R.dimen.dp_22)))
                    .closeOnTouch(false)
                    .fitWindowsAuto()
                    .disableFocusAnimation()
                    .build();
            guideCaseView.show();
            SPUtils.putBoolean("newerGuide", false);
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
        }, 100);
    }

    private void startCultivatePage(String taskMainType) {
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.boost_earnings_button_click.key, DelayPutStatHelper.DelayPutStatMnum.boost_earnings_button_click.loc, true);
        // Cultivation type 2 opens "SHORT_VIDEO" and type 3 opens "DRAW_VIDEO_GUESSING_SONGS",
        // each only when its SDK reports a successful start and with a network toast otherwise.
        // Any other type, or no list yet, opens "DRAW_VIDEO" with the given type string.
        if (taskMainBean != null && taskMainBean.getCultivationType() == 2) {
            if (DJXSdk.isStartSuccess()) {
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO");
            } else {
                ToastUtils.toast("网络出现点小问题，请退出后重试");
            }
        } else if (taskMainBean != null && taskMainBean.getCultivationType() == 3) {
            if (DPSdk.isStartSuccess()) {
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO_GUESSING_SONGS");
            } else {
                ToastUtils.toast("网络出现点小问题，请退出后重试");
            }
        } else {
            QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO", taskMainType);
        }

    }

    /**
     * 根据模式切换视图
     */
    private void isaccpetTask() {
        // Called only for behavior type 2 without the ecpm limit and with isRecApp 0. The
        // providers limit flag chooses the limit panel over the finish panel, and the other one is
        // hidden.
        if (taskMainBean.getIsProvidersLimit() == 1) {
            llTodayFinishLimit.setVisibility(View.VISIBLE);
            llTodayFinish.setVisibility(View.GONE);
        } else {
            llTodayFinishLimit.setVisibility(View.GONE);
            llTodayFinish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置应用 icon 和 名称
     */
    private void setAppInfo(TaskMainBean taskMainBean) {
        // Fills the open-task panel shared by behavior types 5, 6 and 7: the icon with 15 dp
        // corners, the name and the reward. The button reads "打开" when the package is installed
        // and "去赚钱" otherwise, matching what the download click will do.
        GlideUtils.with(getContext(), taskMainBean.getIconPath(), ivOpenTaskLogo, ScreenUtils.dp2px(_mActivity, 15));
        tvOpenTaskName.setText(taskMainBean.getAppName());
        mtvOpenTaskReward.setContentText(taskMainBean.getReward());
        if (AppUtils.isAppInstalled(taskMainBean.getAppPackageName(), getContext())) {
            tvOpenTaskDownload.setText("打开");
        } else {
            tvOpenTaskDownload.setText("去赚钱");
        }
    }

    private void getData(boolean isMineInfo, boolean isTaskList, boolean forceRefresh) {
        // Passes both flags and forceRefresh through to the presenter and always uses 0, 0 for the
        // last two list arguments. Withdrawal config is fetched only with user info, and the
        // school tab every time. For example, onSupportVisible sends (false, false, false), while
        // reward flows send (true, true, true).
        presenter.getMineInfo(isMineInfo);
        presenter.getTaskList(isTaskList, forceRefresh, 0, 0);
        if(isMineInfo){
            presenter.getWithdrawalConfigToDialog();
        }
        presenter.getSchoolTab();

    }

    private void showRegressDialog() {
        // The regression offer dialog shows once while the stored "isReturnUserPopUp" flag is
        // unset. That flag lives in SPUtils rather than TodaySpUtils, and nothing here clears it,
        // so it does not return the next day.
        if (taskMainBean != null && taskMainBean.getIsReturnUserPopUp() == 1) {
            if (!SPUtils.getBoolean("isReturnUserPopUp", false)) {
                RegressRewardDialog regressRewardDialog = new RegressRewardDialog(_mActivity, taskMainBean.getReturnRewardRequire(), taskMainBean.getReturnUserReward());
                DialogQueueManager.INSTANCE.addTask(_mActivity, regressRewardDialog);
                SPUtils.putBoolean("isReturnUserPopUp", true);
            }
        }
    }

}
