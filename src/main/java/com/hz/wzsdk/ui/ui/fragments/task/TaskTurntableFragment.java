/*
 * Runs a screen where the user spins a prize wheel over a multi-step task, watching a reward video
 * before each spin, and it also shows account details and several non-wheel states. getData()
 * sends the presenter requests, and the view callbacks handle the answers. onTaskListResult()
 * keeps the task in taskMainBean and plans one amount per step in turntableList with
 * drawLottery(). That plan is cached under the SPUtils key "turntable_list", and valueOfIndex()
 * turns it into wheel sectors in matchedIndexes. A spin runs rotateBefore, watchAdDialog,
 * showRewardAd, onAdClose, updateTaskProcess, onTaskProcess (which starts the wheel), rotateEnd
 * and getReward. A claimed reward then leads through onRewardSuccess, showLoginVipDialog and
 * afterShowRewardDialog back to getData(). The static fields clickPosition and rewardFailTimes are
 * shared by every instance of the class.
 */
package com.hz.wzsdk.ui.ui.fragments.task;

import android.animation.ValueAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.poster.Dispatcher;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.dp.DPSdk;
import com.google.gson.reflect.TypeToken;
import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.LiveNotification;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.common.widget.wheelsruf.listener.RotateListener;
import com.hz.wzsdk.common.widget.wheelsruf.view.WheelSurfView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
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
import com.hz.wzsdk.core.ui.dialog.TaskTurnResultDialog;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;
import com.hz.wzsdk.core.ui.view.RecommendedAppView;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.core.utils.CountdownUtils;
import com.hz.wzsdk.ui.IView.task.ITaskMainView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.entity.task.TaskProcessBean;
import com.hz.wzsdk.ui.entity.task.TaskTurnBean;
import com.hz.wzsdk.ui.presenter.task.TaskMainPresenter;
import com.hz.wzsdk.ui.ui.dialog.InviteRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.LoginVipAccountDialog;
import com.hz.wzsdk.ui.ui.dialog.NewYearRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.RegressGetRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.RegressRewardDialog;
import com.hz.wzsdk.ui.ui.dialog.TurnNewTaskDialog;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements ITaskMainView. The On.../on... overrides below are where the presenter's results for
 * this screen are handled.
 */
public class TaskTurntableFragment extends BaseCoreFragment implements ITaskMainView{
    /**
     * Allowed per-spin amounts for drawLottery(). Each one also needs its own sector in
     * valueOfIndex(); otherwise a drawn amount falls to sector 6. The order matters: findCombination() tries
     * the values front to back, so smaller amounts are preferred and 0 and 1.5 are tried last.
     */
    private static final BigDecimal[] PRIZES = {
            new BigDecimal("0.1"),
            new BigDecimal("0.2"),
            new BigDecimal("0.3"),
            new BigDecimal("0.4"),
            new BigDecimal("0.5"),
            new BigDecimal("0.6"),
            new BigDecimal("0"),
            new BigDecimal("1.5")
    };
    /**
     * One shared generator for two choices: whether drawLottery() forces a zero into the plan, and
     * where findCombinationWithZero() places that zero.
     */
    private static final Random RANDOM = new Random();
    /**
     * Holds the running step captured when the user confirms the watch-ad dialog. onAdClose()
     * later sends it to updateTaskProcess. Because it is static, a later instance overwrites it.
     */
    private static int clickPosition = 0;
    /**
     * Starts at 1, is shared across all instances and goes back to 1 after a claimed reward. The
     * third failure (counter 4) and every later one until then pass the "> 3" checks.
     */
    private static int rewardFailTimes = 1;
    private static final BigDecimal EPSILON = new BigDecimal("1e-6"); // 容差值

    @InjectPresenter
    public TaskMainPresenter presenter;
    private LoginVipDialog loginVipDialog;
    private SwipeRefreshLayout swiper;
    private RelativeLayout rlHeadImage;
    private TextView stvDevId;
    private TextView tvAmount;
    private RoundImageView rivAvatar;
    private MultipleTextView mtvAmount;
    private TextView stvWithdrawal;
    private ImageView stvJoinGroup;
    private RecommendedAppView rav;
    private BaseWindow joinGroupView;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout llRiskBrushControl;
    private ImageView ivRiskBrushIcon;
    private TextView tvRiskBrushTopText;
    private TextView tvRiskBrushBotText;
    private TextView tvService;
    private MultipleTextView mtvReward;
    private MultipleTextView mtvReward2;
    private ImageView ivStrengthenProfit;
    private LinearLayout llData;
    private ShapeTextView stvRule;
    private MultipleTextView mtvTotalMoney;
    private ImageView ivTotalMoney;
    private ShapeTextView stvGetReward;
    private WheelSurfView wvTurntable;
    private TextView tvTurntableTips;
    private LinearLayout llNoData;
    private LinearLayout llTodayReward;
    private MultipleTextView mtvTodayRewardTodayAmount;
    private MultipleTextView mtvTodayRewardTips;
    private LinearLayout llSlowFinish;
    private ImageView ivSlowFinishIcon;
    private TextView tvSlowFinishTips;
    private ShapeTextView stvSlowFinishBtn;
    private RxTimerUtils taskWaitingTime;
    private LinearLayout llTaskWaiting;
    private MultipleTextView mtvTaskWaitingTime;
    private TextView tvTaskWaitingTips;
    private LinearLayout llOpenTask;
    private ImageView ivOpenTaskLogo;
    private TextView tvOpenTaskName;
    private ShapeTextView stvOpenTaskTag;
    private TextView tvOpenTaskDownload;
    private LinearLayout llOpenTaskBelow;
    private MultipleTextView mtvOpenTaskReward;
    private MultipleTextView mtvOpenTaskContent;
    private MultipleTextView mtvOpenTaskContentBelow;
    private MultipleTextView mtvOpenTaskContentTips;
    private TextView tvOpenTask;
    private MultipleTextView mtvOpenTaskTitle;
    private LinearLayout llReopenTaskBelow;
    private MultipleTextView mtvReopenTaskTitle;
    private TextView tvReopenTask;
    private RelativeLayout rlActivateOpen;
    private MultipleTextView mtvActivateOpen;
    private ImageView ivActivateOpenBtn;
    private ImageView ivBanner;
    private RelativeLayout rlBannerBtn;
    private ImageView ivBannerBtn;

    private TurnNewTaskDialog newTaskDialog;
    private BonusResultBean rewardedBean;
    private BaseWindow mJwSchoolFloat;
    /**
     * Planned amount for each step, in spin order. The same list is kept as JSON under
     * "turntable_list" so that a reload reuses the plan instead of drawing a new one.
     */
    private List<BigDecimal> turntableList = new ArrayList<>();
    /**
     * One sector and display amount per step, built from turntableList by valueOfIndex().
     * currentSpin() reads it by running step. An empty list makes rotateBefore and onTaskProcess
     * show the data-error toast.
     */
    private List<TaskTurnBean> matchedIndexes = new ArrayList<>();
    /**
     * The task data from the last rendered task-list result. It is not replaced while
     * onTaskListResult takes the recommendation path.
     */
    private TaskMainBean taskMainBean;
    /**
     * Set on every rotation frame and cleared at the end of rotateEnd. rotateBefore uses it to
     * refuse a second spin while the wheel is still moving.
     */
    private boolean isTurntable = false;
    /**
     * Makes onAdClose() send a single progress update per ad, even if both close paths fire. Only
     * showRewardAd() sets it back to false.
     */
    private boolean isClosedAd = false;

    /**
     * Builds and shows the school float only once, on the first non-empty tab result. A null,
     * data-less or empty result only hides a float that already exists. Later non-empty results do
     * nothing here, and onSupportVisible() shows the float again.
     */
    @Override
    public void OnSchoolTab(JwSchoolTabBean tabBean) {
        if (tabBean == null || tabBean.getData() == null || tabBean.getData().size() <= 0) {
            if (mJwSchoolFloat != null) {
                Dispatcher.getInstance().sendEvent("Hide_JwSchool_float");
            }
            return;
        }
        if (mJwSchoolFloat == null) {
            mJwSchoolFloat = UiApi.getInstance().buildJwSchoolFloat(getActivity());
            mJwSchoolFloat.show();
        }
    }

    @Override
    public void OnSchoolTabFail(String msg) {
        if (mJwSchoolFloat != null) {
            Dispatcher.getInstance().sendEvent("Hide_JwSchool_float");
        }
    }

    /**
     * Splits target into itemCount per-spin amounts taken from PRIZES. It returns an empty list
     * when no split exists, and callers take an empty list as failure. Example with no forced
     * zero: target 0.6 and itemCount 3 give [0.1, 0.1, 0.4]. With a forced zero, two amounts
     * summing to 0.6 are found first ([0.1, 0.5]) and a 0 goes between them, giving [0.1, 0, 0.5].
     */
    public List<BigDecimal> drawLottery(BigDecimal target, int itemCount) {
        // nextInt(10) gives 0 to 9, and the five odd results force a zero, so the chance is one in
        // two.
        boolean forceIncludeZero = (RANDOM.nextInt(10) % 2 != 0); // 随机是否强制插入 0

        List<BigDecimal> result = new ArrayList<>();
        // compareTo ignores scale, so a reward of "1.0" and a base price of "1" count as equal and
        // force the zero. A non-numeric reward or base price throws NumberFormatException here.
        // The caller's try block in onTaskListResult catches it.
        if (taskMainBean != null && new BigDecimal(taskMainBean.getReward()).compareTo(new BigDecimal(taskMainBean.getBasePrice())) == 0) {
            LogUtils.d("奖励金额==基础价格，默认是奇数");
            forceIncludeZero = true;
        }
        // With itemCount 2 or less, a forced zero is dropped and the normal search runs.
        // findCombinationWithZero needs at least two other amounts to place the zero between them.
        if (forceIncludeZero && itemCount > 2) {
            LogUtils.d("随机数是奇数，强制插入 0");
            if (findCombinationWithZero(target, itemCount, result)) {
                LogUtils.d("分配结果1：" + result);
            } else {
                LogUtils.d("无法满足条件的中奖金额组合");
                return new ArrayList<>(); // 如果无法生成，则返回空列表
            }
        } else {
            LogUtils.d("随机数是偶数，正常返回结果");
            // 正常生成
            if (findCombination(target, itemCount, result, 0)) {
                LogUtils.d("分配结果2：" + result);
            } else {
                LogUtils.d("无法满足条件的中奖金额组合");
                return new ArrayList<>(); // 如果无法生成，则返回空列表
            }
        }
        return result;
    }

    /**
     * Depth-first search with backtracking over PRIZES. It appends picks to result and stops at
     * the first complete split. Each level starts at the previous pick's index, so amounts can
     * repeat and result keeps PRIZES order. A failed call leaves result as it found it. Example:
     * remain 0.6 with count 3 picks 0.1 and 0.1, and the last slot must then equal 0.4, which is
     * found at index 3.
     */
    private static boolean findCombination(BigDecimal remain, int count, List<BigDecimal> result, int startIndex) {
        if (isEqual(remain, BigDecimal.ZERO) && count == 0) {
            return true; // 满足总和与个数的条件
        }
        // Cuts off branches that overshot the target. It also ends runs that used up every slot
        // while some amount was still left.
        if (remain.compareTo(BigDecimal.ZERO) < 0 || count <= 0) {
            return false; // 剩余金额小于 0 或个数不足
        }
        for (int i = startIndex; i < PRIZES.length; i++) {
            BigDecimal prize = PRIZES[i];
            // 当剩余最后一个数时，只能选择与剩余金额相同的值
            if (count == 1 && !isEqual(prize, remain)) {
                continue;
            }
            result.add(prize);
            // Passing i, not i + 1, lets the same prize be picked again. A target of 0.3 with
            // count 3 can therefore come out as [0.1, 0.1, 0.1].
            if (findCombination(remain.subtract(prize), count - 1, result, i)) {
                return true; // 递归找到解
            }
            result.remove(result.size() - 1); // 回溯
        }
        return false; // 无法找到解
    }

    /**
     * Tolerance comparison for amounts. A difference below EPSILON counts as equal.
     */
    private static boolean isEqual(BigDecimal a, BigDecimal b) {
        return a.subtract(b).abs().compareTo(EPSILON) < 0; // 判断是否在容差范围内
    }

    /**
     * Finds count - 1 amounts that reach the full target, then inserts a 0, so the zero adds a
     * spin without changing the sum. On failure it returns false and adds nothing.
     */
    private static boolean findCombinationWithZero(BigDecimal remain, int count, List<BigDecimal> result) {
        // 奇数情况下插入 0，调整递归以确保剩余的数量正确分配并满足条件
        if (findCombination(remain, count - 1, result, 0)) { // 尝试分配 `count - 1` 个数字
            // nextInt(size - 1) + 1 gives positions 1 to size - 1, so the zero is never first and
            // never after the last element. Example: [0.1, 0.2, 0.3] can become [0.1, 0, 0.2, 0.3]
            // or [0.1, 0.2, 0, 0.3]. With count 3 or more there are at least two elements, so the
            // bound passed to nextInt is positive.
            result.add(RANDOM.nextInt(result.size() - 1) + 1, BigDecimal.ZERO); // 随机插入 0，避免首尾位置
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_turntable;
    }

    @Override
    public void initData() {
        // The first load shows the loading state and asks for the withdrawal-config dialog, but
        // does not request the post-reward follow-up.
        showLoading(null);
        getData(true, false, false);
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        super.initListener();
        rlHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Authenticated users get no action. Only unauthenticated users are sent to the
                // phone-binding flow.
                if(LoginApi.getInstance().isAuth()) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.avatar_login_click.key, DelayPutStatHelper.DelayPutStatMnum.avatar_login_click.loc, true);
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String jsonPayload) {
                        // After a successful binding, the screen reloads after a delay of 1000 ms.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getData(true, false, false);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onVideoPlayComplete() {
                    }

                    @Override
                    public void onVideoClose(boolean isAdPx) {
                    }

                    @Override
                    public void onRewardVideoShown(WzAdInfo pAdInfo) {
                    }

                    @Override
                    public void onFail(String code, String message) {
                        ToastUtils.toast(message);
                    }
                });
            }
        });
        // A pull-to-refresh reloads with the same arguments as initData().
        swiper.setOnRefreshListener(() -> {
            showLoading(null);
            getData(true, false, false);
        });

        //加群
        stvJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Opens the customer-service configuration with mode 1. The value is passed on as
                // it stands.
                CustomServiceManager.getInstance().pullCustomerConfig(_mActivity, 1);
            }
        });
        //设置提现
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
        // Picks the page by cultivationType. Type 2 needs DJXSdk and type 3 needs DPSdk to have
        // started, otherwise a network toast is shown. Every other type, and a null taskMainBean,
        // opens DRAW_VIDEO. startCultivatePage() uses the same routing but logs a stat and passes
        // "strengthenProfit".
        stvSlowFinishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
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
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO");
                }
            }
        });
        //客服
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
        //强化收益
        ivStrengthenProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                startCultivatePage();
            }
        });

        //强化收益
        ivBannerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                startCultivatePage();
            }
        });

        //底部温馨提示
        mtvTodayRewardTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "LOOK_AROUND");
            }
        });
        //打开已安装的任务应用，否则进入详情页
        tvOpenTaskDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.guidance_box_open_app_click.key, DelayPutStatHelper.DelayPutStatMnum.guidance_box_open_app_click.loc, true);
                // Does nothing until a task list has loaded. When the task's package is installed
                // it is launched; otherwise the product detail page opens with the app id and
                // "auto" appended.
                if (taskMainBean != null) {
                    if (AppUtils.isAppInstalled(taskMainBean.getAppPackageName(), _mActivity)) {
                        AppUtils.launchApp(taskMainBean.getAppPackageName(), _mActivity);
                    } else {
                        QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", taskMainBean.getAppId()+"auto");
                    }
                }
            }
        });
        //开启任务
        tvOpenTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.start_task_button_click.key, DelayPutStatHelper.DelayPutStatMnum.start_task_button_click.loc, true);
                showLoading(null);
                // Reopens the task with this argument pattern. The reply comes back in
                // onTaskListResult, which hides the loading view.
                presenter.getTaskList(true, false, 1, 0);
            }
        });
        //再次开启任务
        tvReopenTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.repeat_to_open_button_click.key, DelayPutStatHelper.DelayPutStatMnum.repeat_to_open_button_click.loc, true);
                showLoading(null);
                // Uses the five-argument getTaskList. The reply is handled by the same callbacks
                // as the other loads.
                presenter.getTaskList(false, false, 0, 0, 1);
            }
        });
        //未激活任务type=8
        ivActivateOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.first_to_open_button_click.key, DelayPutStatHelper.DelayPutStatMnum.first_to_open_button_click.loc, true);
                showLoading(null);
                // The activate-open button's request, with the last argument set to 2.
                presenter.getTaskList(true, false, 0, 2);
            }
        });
        //查看规则
        stvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The rule page needs the app id from the loaded task, so taps before the first
                // load are ignored.
                if (taskMainBean == null) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "TASK_TURN_RULE", taskMainBean.getAppId()+"auto");
            }
        });
        //提示
        ivTotalMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                showDescPop(v);
            }
        });

        // The wheel's callbacks. rotateBefore only checks whether a spin may start. The wheel
        // itself is turned by startRotate in onTaskProcess, once the ad's progress update has come
        // back.
        wvTurntable.setRotateListener(new RotateListener() {
            @Override
            public void rotating(ValueAnimator valueAnimator) {
                isTurntable = true;
            }

            @Override
            public void rotateEnd(int index, final String amount, final long prepareRewardTaskProcessId) {
                SPUtils.putLong("loop_watch_reward_time_taskmain", System.currentTimeMillis());
                String title = "";
                String message = "";
                String realAmount = "";
                int tips = 0;

                if (index == 2) {
                    tips = R.drawable.ic_turn_up;
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_task_reward_boosts.key, DelayPutStatHelper.DelayPutStatMnum.pop_task_reward_boosts.loc, true);
                    title = "恭喜您！抽中奖励升级";
                    message = "保底金额提升到";
                } else if (index == 4) {
                    tips = R.drawable.ic_turn_thanks;
                    title = "谢谢参与";
                    message = "再来一次吧~";
                } else if (index == 6) {
                    tips = R.drawable.ic_turn_reward_big;
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.key, DelayPutStatHelper.DelayPutStatMnum.pop_god_of_wealth.loc, true);
                    title = "恭喜您！触发财神赐福";
                    message = "";
                } else {
                    tips = R.drawable.ic_turn_red;
                    title = "恭喜您！抽中现金奖励";
                    message = "";
                }

                // 替换显示结果

                if (index != 4) {
                    for (int i = 0; i < matchedIndexes.size(); i++) {
                        if (matchedIndexes.get(i).getIndex() == index) {
                            realAmount = matchedIndexes.get(i).getAmount();
                            break;
                        }
                    }
                    if(index == 2){
                        realAmount = taskMainBean.getRewardUpAmount();
                    }

                    BaseDialog taskTurnResultDialog = new TaskTurnResultDialog(_mActivity, title, message, "继续抽奖", realAmount, false, tips);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, taskTurnResultDialog);
                    taskTurnResultDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                            CountdownUtils.get().addTaskKey("watchAd");
                            updateCountDown();
                            getReward(prepareRewardTaskProcessId);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onResume() {
                        }
                    });
                } else {
                    CommonOneBtnDialog dialog = new CommonOneBtnDialog(_mActivity, title, message, 0, "继续抽奖", tips);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
                    dialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                        @Override
                        public void onClickBtn() {
                            dialog.dismiss();
                        }
                    });
                    dialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onDismiss() {
                            CountdownUtils.get().addTaskKey("watchAd");
                            updateCountDown();
                            getReward(prepareRewardTaskProcessId);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onResume() {

                        }
                    });
                }
                // Cleared as soon as the result dialog is queued, not when it is dismissed. From
                // then on only the countdown text stops a new spin.
                isTurntable = false;
            }

            @Override
            public void rotateBefore(ImageView orderView) {
                // The checks run in order: a spin already running, a countdown still running, a
                // finished task waiting to be claimed, and a missing plan. The first one that
                // matches stops the spin.
                if (isTurntable) {
                    ToastUtils.toast("正在抽奖中，请勿重复点击");
                    return;
                }
                // updateCountDown's finish callback sets this text. While the countdown shows
                // anything else, taps are ignored without a message.
                if (!tvTurntableTips.getText().toString().equals("抽奖")) {
                    return;
                }
                // Same condition that shows stvGetReward in onTaskListResult. Once every step has
                // run and the reward can be claimed, the wheel sends the user to that button.
                if (taskMainBean != null && taskMainBean.getRunningStep() == taskMainBean.getSubTaskNum() && taskMainBean.getIsRequestReward() == 1) {
                    ToastUtils.toast("任务已完成，请点击领取奖励按钮");
                    return;
                }
                if (taskMainBean != null && matchedIndexes.size() != 0) {
                    watchAdDialog();
                }else{
                    ToastUtils.toast("数据异常，请刷新后重试");
                    // Also clears the cached plan and the upgrade flag, so the next task-list
                    // result draws a new plan.
                    cleaTurntableList();
                }
            }
        });

        //领取奖励
        stvGetReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The true flag leads onTaskProcess down its requestReward branch, which asks for
                // the reward info instead of spinning.
                CustomProgressDialog.show(getContext());
                presenter.updateTaskProcess(true,-1);
            }
        });

    }

    @Override
    public void initView() {
        swiper = (SwipeRefreshLayout) findViewById(R.id.swiper);
        rlHeadImage = (RelativeLayout) findViewById(R.id.rl_head_image);
        stvDevId = (TextView) findViewById(R.id.stv_devId);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        rivAvatar = (RoundImageView) findViewById(R.id.riv_avatar);
        mtvAmount = (MultipleTextView) findViewById(R.id.mtv_amount);
        stvWithdrawal = (TextView) findViewById(R.id.stv_withdrawal);
        stvJoinGroup = (ImageView) findViewById(R.id.stv_join_group);
        rav = (RecommendedAppView) findViewById(R.id.rav);
        llRiskBrushControl = (LinearLayout) findViewById(R.id.ll_risk_brush_control);
        ivRiskBrushIcon = (ImageView) findViewById(R.id.iv_risk_brush_icon);
        tvRiskBrushTopText = (TextView) findViewById(R.id.tv_risk_brush_top_text);
        tvRiskBrushBotText = (TextView) findViewById(R.id.tv_risk_brush_bot_text);
        tvService = (TextView) findViewById(R.id.tv_service);
        mtvReward = (MultipleTextView) findViewById(R.id.mtv_reward);
        mtvReward2 = (MultipleTextView) findViewById(R.id.mtv_reward2);
        ivStrengthenProfit = (ImageView) findViewById(R.id.iv_strengthen_profit);
        llData = (LinearLayout) findViewById(R.id.ll_data);
        stvRule = (ShapeTextView) findViewById(R.id.stv_rule);
        mtvTotalMoney = (MultipleTextView) findViewById(R.id.mtv_total_money);
        ivTotalMoney = (ImageView) findViewById(R.id.iv_total_money);
        stvGetReward = (ShapeTextView) findViewById(R.id.stv_get_reward);
        wvTurntable = (WheelSurfView) findViewById(R.id.wv_turntable);
        tvTurntableTips = (TextView) findViewById(R.id.tv_turntable_tips);
        llNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        llTodayReward = (LinearLayout) findViewById(R.id.ll_today_reward);
        mtvTodayRewardTodayAmount = (MultipleTextView) findViewById(R.id.mtv_today_reward_todayAmount);
        mtvTodayRewardTips = (MultipleTextView) findViewById(R.id.mtv_today_reward_tips);
        llSlowFinish = (LinearLayout) findViewById(R.id.ll_slow_finish);
        ivSlowFinishIcon = (ImageView) findViewById(R.id.iv_slow_finish_icon);
        tvSlowFinishTips = (TextView) findViewById(R.id.tv_slow_finish_tips);
        stvSlowFinishBtn = (ShapeTextView) findViewById(R.id.stv_slow_finish_btn);
        // The slow-finish button's breathing animation starts when the view is bound, whatever
        // state is shown later.
        AnimationUtils.startBreathAnimation(stvSlowFinishBtn,new float[] {1.0f,1.1f,1.2f,1.1f,1.0f});
        // The cooldown poller. setTaskWaitingTimer starts it, and onTaskListResult and onDestroy
        // cancel it.
        taskWaitingTime = RxTimerUtils.get();
        llTaskWaiting = (LinearLayout) findViewById(R.id.ll_task_waiting);
        mtvTaskWaitingTime = (MultipleTextView) findViewById(R.id.mtv_task_waiting_time);
        tvTaskWaitingTips = (TextView) findViewById(R.id.tv_task_waiting_tips);
        llOpenTask = (LinearLayout) findViewById(R.id.ll_open_task);
        ivOpenTaskLogo = (ImageView) findViewById(R.id.iv_open_task_logo);
        tvOpenTaskName = (TextView) findViewById(R.id.tv_open_task_name);
        stvOpenTaskTag = (ShapeTextView) findViewById(R.id.stv_open_task_tag);
        tvOpenTaskDownload = (TextView) findViewById(R.id.tv_open_task_download);
        llOpenTaskBelow = (LinearLayout) findViewById(R.id.ll_open_task_below);
        mtvOpenTaskReward = (MultipleTextView) findViewById(R.id.mtv_open_task_reward);
        mtvOpenTaskContent = (MultipleTextView) findViewById(R.id.mtv_open_task_content);
        mtvOpenTaskContentBelow = (MultipleTextView) findViewById(R.id.mtv_open_task_content_below);
        mtvOpenTaskContentTips = (MultipleTextView) findViewById(R.id.mtv_open_task_content_tips);
        tvOpenTask = (TextView) findViewById(R.id.tv_open_task_new);
        mtvOpenTaskTitle = (MultipleTextView) findViewById(R.id.mtv_open_task_title);
        llReopenTaskBelow = (LinearLayout) findViewById(R.id.ll_reopen_task_below);
        mtvReopenTaskTitle = (MultipleTextView) findViewById(R.id.mtv_reopen_task_title);
        tvReopenTask = (TextView) findViewById(R.id.tv_reopen_task);
        rlActivateOpen = (RelativeLayout) findViewById(R.id.rl_activate_open);
        mtvActivateOpen = (MultipleTextView) findViewById(R.id.mtv_activate_open);
        ivActivateOpenBtn = (ImageView) findViewById(R.id.iv_activate_open_btn);
        ivBanner = (ImageView) findViewById(R.id.iv_banner);
        rlBannerBtn = (RelativeLayout) findViewById(R.id.rl_banner_btn);
        ivBannerBtn = (ImageView) findViewById(R.id.iv_banner_btn);
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof MineInfo) {
            updateMineInfo((MineInfo) object);
        } else if (object instanceof String) {
            if ("updateWithdrawalCfg".equals(object)) {
                LogUtils.d("提现后刷新提现配置");
                presenter.getWithdrawalConfigToDialog();
            } else if ("custom_reward_ad_finishtask".equals(object)) {
                AdManager.getInstance().afterInterstitialAd(_mActivity, new AdManager.OnAdCloseListener() {
                    @Override
                    public void onClosed() {
                        onAdClose();
                    }

                    @Override
                    public void reward() {

                    }

                    @Override
                    public void onShowAd(WzAdInfo adInfo) {

                    }

                    @Override
                    public void reloadAd(int code) {

                    }
                });
            }
        }
    }

    /*MineInfo*/
    @Override
    public void onMineInfoResult(MineInfo data) {
        // Any exception while updating the header is only printed.
        try {
            hideLoading(null);
            swiper.setRefreshing(false);
            updateMineInfo(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardFail(String msg, String originalCode) {
        swiper.setRefreshing(false);
        CustomProgressDialog.disMissYetDialog();
        DelayPutStatHelper.get()
                .putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_fail.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_fail.loc, true);
        if (TextUtils.equals(originalCode, "1001") || TextUtils.equals(originalCode, "1002")) {
            showRewardFailDialog();
            presenter.getTaskList(true, false, 0, 0);
        } else if (TextUtils.equals(originalCode, "1003")) {
            try {
                // In the 1003 case msg is parsed as a BonusFailBean. A parse or lookup error is
                // caught below and only printed, so no dialog and no reload happen.
                BonusFailBean bonusFailBean = GsonUtils.fromJson(msg, BonusFailBean.class);
                LoginVipAccountDialog dialog = new LoginVipAccountDialog(_mActivity, bonusFailBean.getMemberId() + "", bonusFailBean.getMobile());
                dialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                    @Override
                    public void onClickBtn() {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
                            @Override
                            public void onSuccess(String jsonPayload) {
                                // After the binding succeeds, the claim is retried with the same
                                // call as the get-reward button.
                                presenter.updateTaskProcess(true,-1);
                                dialog.dismiss();
                            }

                            @Override
                            public void onVideoPlayComplete() {
                            }

                            @Override
                            public void onVideoClose(boolean isAdPx) {
                            }

                            @Override
                            public void onRewardVideoShown(WzAdInfo pAdInfo) {
                            }

                            @Override
                            public void onFail(String code, String message) {
                            }
                        });
                    }
                });
                dialog.show();
                presenter.getTaskList(true, false, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            rewardFailTimes++;
            // The counter starts at 1, so the first two such failures only reload the task list.
            // Once the dialog appears, the list is not reloaded from here.
            if (rewardFailTimes > 3) {
                showRewardFailDialog();
            } else {
                presenter.getTaskList(true, false, 0, 0);
            }
        }
    }
    /*领取奖励成功*/
    @Override
    public void onRewardSuccess(BonusResultBean data) {
        swiper.setRefreshing(false);
        CustomProgressDialog.disMissYetDialog();
        rewardFailTimes = 1;
        cleaTurntableList();
        rewardedBean = data;
        if (rewardedBean != null) {
            BaseDialog getRewardDialog = new TaskTurnResultDialog(_mActivity, "本轮任务共累计获得", "", "领取奖励", String.valueOf(data.getShowRewardAmount()), true, R.drawable.ic_turn_reward,data.getReturnRewardActivityTime(),data.getAgainReceiveReward(),data.getReturnUserReward(),data.getIsReturnRewardPop());
            DialogQueueManager.INSTANCE.addTask(_mActivity, getRewardDialog);
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_succeed.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_reward_succeed.loc, true);

            getRewardDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    LogUtils.d(TAG, "===========调用发奖接口============");
                    showLoginVipDialog();
                }

                @Override
                public void onCancel() {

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
        Dispatcher.getInstance().sendEvent("Hide_JwSchool_float");
        Dispatcher.getInstance().sendEvent("Hide_JoinGroup_float");
    }

    // Fragment 可见不可见生命周期，
    @Override
    public void onSupportVisible(boolean isInit) {
        super.onSupportVisible(isInit);
        if (mJwSchoolFloat != null) {
            Dispatcher.getInstance().sendEvent("Show_JwSchool_float");
        }
        if (!isInit) {
            getData(false, false, false);
        }
    }
    /*任务列表*/
    @Override
    public void onTaskListResult(TaskMainBean data, boolean showRewardDialog, boolean requestMineInfo) {
        swiper.setRefreshing(false);
        hideLoading(null);
        if (requestMineInfo && rewardedBean != null) {
            DelayPutStatHelper.get()
                    .putStat(DelayPutStatHelper.DelayPutStatMnum.pop_recommend.key, DelayPutStatHelper.DelayPutStatMnum.pop_recommend.loc, true);
            RecommendManager.getInstance().showDialog(_mActivity, rewardedBean, 0, new RecommendManager.OnRecDialogCallback() {
                @Override
                public void recDismissCallback(boolean isFinish) {
                    // The invite dialog is queued when the reward asks for it and the TodaySpUtils
                    // flag "isInvitePopUp" is not yet set. The flag is set when the dialog is
                    // queued. Either branch clears rewardedBean, so the reload after it takes the
                    // rendering path.
                    if (rewardedBean.getIsInvitePopUp() == 1 && !TodaySpUtils.getBoolean("isInvitePopUp", false)){
                        InviteRewardDialog inviteRewardDialog = new InviteRewardDialog(_mActivity);
                        DialogQueueManager.INSTANCE.addTask(_mActivity, inviteRewardDialog);
                        TodaySpUtils.putBoolean("isInvitePopUp", true);
                        inviteRewardDialog.setDismissCallback(new InviteRewardDialog.DismissCallback() {
                            @Override
                            public void onClickDismissBtn() {
                                rewardedBean = null;
                                getData(true,true,true);
                            }
                        });

                    }else{
                        rewardedBean = null;
                        // When the recommendation dialog reports isFinish false, nothing reloads
                        // here.
                        if(isFinish){
                            getData(true,true,true);
                        }
                    }
                }
            });
        } else {
            taskMainBean = data;
            if (data != null) {
                // The cooldown poll keeps running only while the result is still behaviorType 4.
                if (data.getBehaviorType() != 4) {
                    taskWaitingTime.cancel();
                }
                showBannerImage(false);
                mtvAmount.setContentText(taskMainBean.getAvailableAmount());
                String htmlText = getString(R.string.task_main_reward,data.getToDayRewardAmount());
                tvAmount.setText(Html.fromHtml(htmlText));
                // The ban layout is used only before the first step has run. A task already under
                // way keeps its own layout even if ads or video are banned later.
                if((BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanVideo()) && data.getRunningStep() <= 0){
                    llRiskBrushControl.setVisibility(View.VISIBLE);
                    llData.setVisibility(View.GONE);
                    llNoData.setVisibility(View.VISIBLE);
                    llSlowFinish.setVisibility(View.GONE);
                    llTaskWaiting.setVisibility(View.GONE);
                    llTodayReward.setVisibility(View.GONE);
                    llOpenTask.setVisibility(View.GONE);
                    rlActivateOpen.setVisibility(View.GONE);
                    if(BlackListManager.getInstance().isBanAd()){
                        ivRiskBrushIcon.setImageResource(R.drawable.ic_risk_control);
                        tvRiskBrushTopText.setText("暂无可用广告");
                        tvRiskBrushBotText.setText("下次再来试试吧");
                    }else
                        if(!TextUtils.isEmpty(JwRiskManager.getInstance().riskData.getTipWord())){
                        ivRiskBrushIcon.setImageResource(R.drawable.ic_brush_control);
                        tvRiskBrushTopText.setText("当前设备不可用,请在重试时间结束后再试");
                        if(!TextUtils.isEmpty(JwRiskManager.getInstance().riskData.getRelieveTime())){
                            tvRiskBrushBotText.setText("重试时间：" + JwRiskManager.getInstance().riskData.getRelieveTime());
                        }else{
                            tvRiskBrushBotText.setText("重试时间：2099-12-31 00:00:00");
                        }
                    }else{
                        ivRiskBrushIcon.setImageResource(R.drawable.ic_risk_control);
                        tvRiskBrushTopText.setText("暂无可用广告");
                        tvRiskBrushBotText.setText("下次再来试试吧");
                    }
                    DataApi.getInstance().reportVideoFailReason();
                    LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                } else {
                    // The wheel state. The plan is reused from "turntable_list" when present.
                    // Otherwise a new one is drawn from step 0, or from the current step when a
                    // task is resumed without a cache. A failed draw clears the plan. Any parse
                    // error in this block skips everything after it, including the visibility
                    // changes, and the previous layout stays.
                    if (data.getBehaviorType() == 1) {
                        try {
                            double reward = Double.parseDouble(data.getReward());
                            double basePrice = Double.parseDouble(data.getBasePrice());
                            double rewardUpAmount = Double.parseDouble(data.getRewardUpAmount());
                            mtvTotalMoney.setContentText(data.getAlreadyGetAmount());
                            String turnStr = SPUtils.getString("turntable_list", "");
                            if (!TextUtils.isEmpty(turnStr)){
                                Type type = new TypeToken<List<BigDecimal>>(){}.getType();
                                // Gson rebuilds the cached amounts as BigDecimal. The field is
                                // replaced by the parsed list, not merged with it.
                                turntableList = GsonUtils.fromJson(turnStr, type);
                                LogUtils.d("turntableList0:" + turntableList);
                                valueOfIndex();
                            }else if(data.getRunningStep() == 0){
                                // When an upgrade amount above the base price exists, one slot is
                                // kept for the upgrade marker. Example: subTaskNum 4 and
                                // rewardUpAmount 0.6 give drawLottery(0.6, 3), which returns [0.1,
                                // 0.1, 0.4] and becomes [-1, 0.1, 0.1, 0.4]. The -1 is added only
                                // when the draw is complete, so a failed draw stays empty.
                                if (rewardUpAmount > basePrice){
                                    turntableList = drawLottery(new BigDecimal(data.getRewardUpAmount()),data.getSubTaskNum() - 1);
                                    if (turntableList.size() == data.getSubTaskNum() - 1) {
                                        turntableList.add(0, new BigDecimal("-1"));
                                    }
                                }else{
                                    turntableList = drawLottery(new BigDecimal(data.getRewardUpAmount()),data.getSubTaskNum());
                                }
                                try {
                                    // When the last planned amount is 0, it swaps places with the
                                    // one before it, so the final spin does not land on "no
                                    // prize". Example: [0.1, 0.5, 0] becomes [0.1, 0, 0.5]. If
                                    // both are 0, the swap changes nothing.
                                    if (turntableList.size() >= 2){
                                        if (turntableList.get(turntableList.size() - 1).compareTo(new BigDecimal("0"))== 0){
                                            BigDecimal temp = turntableList.get(turntableList.size() - 1);
                                            turntableList.set(turntableList.size() - 1, turntableList.get(turntableList.size() - 2));
                                            turntableList.set(turntableList.size() - 2, temp);
                                            LogUtils.d("turntableList000:" + turntableList);
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                // Only a non-empty plan is cached. An empty one clears the lists
                                // and the keys, so the wheel then refuses to spin with the
                                // data-error toast.
                                if(turntableList != null && turntableList.size() > 0){
                                    SPUtils.put("turntable_list", GsonUtils.toJson(turntableList));
                                }else{
                                    cleaTurntableList();
                                }
                                LogUtils.d("turntableList00:" + turntableList);
                                valueOfIndex();
                            }else{
                                // Steps already run are filled with 0 so that list positions still
                                // match step numbers. Only the remaining steps get real amounts,
                                // and currentSpin reads from the current step onward.
                                for (int i = 0; i < data.getRunningStep(); i++) {
                                    turntableList.add(i,new BigDecimal("0"));
                                }

                                List<BigDecimal> cachedList = new ArrayList<>();
                                // Before the upgrade step, the rest is planned against
                                // rewardUpAmount; from that step on, against reward.
                                // Already-earned money is subtracted in both cases. Example:
                                // subTaskNum 5, runningStep 2, reward 1.0 and alreadyGetAmount 0.4
                                // give drawLottery(0.6, 3), and the list becomes [0, 0, 0.1, 0.1,
                                // 0.4].
                                if(data.getRunningStep() < data.getUpgradeStep()){
                                    cachedList = drawLottery(new BigDecimal(data.getRewardUpAmount())
                                            .subtract(new BigDecimal(data.getAlreadyGetAmount())),data.getSubTaskNum() - data.getRunningStep());
                                }else{
                                    cachedList = drawLottery(new BigDecimal(data.getReward())
                                            .subtract(new BigDecimal(data.getAlreadyGetAmount())),data.getSubTaskNum() - data.getRunningStep());

                                }
                                if (cachedList.size() > 0) {
                                    turntableList.addAll(cachedList);
                                    SPUtils.put("turntable_list", GsonUtils.toJson(turntableList));
                                } else {
                                    cleaTurntableList();
                                }
                                LogUtils.d("turntableList3" + turntableList);
                                valueOfIndex();
                            }
                            LiveNotification.notifyText(data.getToDayRewardAmount(), data.getRunningStep() + "/" + data.getSubTaskNum(), true);
                            // The new-task dialog comes only from the follow-up reload after a
                            // claim (requestMineInfo true), and only when the new task has not
                            // started.
                            if (requestMineInfo && data.getRunningStep() == 0) {
                                newTaskDialog = new TurnNewTaskDialog(_mActivity,data.getBasePrice());
                                DialogQueueManager.INSTANCE.addTask(_mActivity, newTaskDialog);
                                taskWaitingTime.cancel();
                            }
                            // Number of spins left.
                            mtvReward.setContentText(String.valueOf(data.getSubTaskNum() - data.getRunningStep()));
                            // The guaranteed amount shown. Before any spin it is the base price.
                            // For an upgraded task it is the reward once the upgrade step is
                            // reached, and rewardUpAmount before that. Otherwise it is
                            // rewardUpAmount when that exceeds the base price, and the base price
                            // when it does not.
                            if (data.getRunningStep() == 0){
                                mtvReward2.setContentText(data.getBasePrice());
                            }else{
                                if(data.getIsUpgraded() == 1){
                                    if (data.getRunningStep() >= data.getUpgradeStep()){
                                        mtvReward2.setContentText(data.getReward());
                                    }else{
                                        mtvReward2.setContentText(data.getRewardUpAmount());
                                    }
                                }else{
                                    if (rewardUpAmount > basePrice){
                                        mtvReward2.setContentText(data.getRewardUpAmount());
                                    }else{
                                        mtvReward2.setContentText(data.getBasePrice());
                                    }
                                }
                            }
                            llData.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                            llSlowFinish.setVisibility(View.GONE);
                            llRiskBrushControl.setVisibility(View.GONE);
                            llTaskWaiting.setVisibility(View.GONE);
                            llTodayReward.setVisibility(View.GONE);
                            llOpenTask.setVisibility(View.GONE);
                            rlActivateOpen.setVisibility(View.GONE);
                            rav.setVisibility(View.GONE);
                            // After the last step, with a claimable reward, the claim button
                            // appears and the total shows the full reward instead of the amount
                            // earned so far.
                            if (data.getRunningStep() == data.getSubTaskNum() && data.getIsRequestReward() == 1){
                                stvGetReward.setVisibility(View.VISIBLE);
                                mtvTotalMoney.setContentText(data.getReward());
                            }else{
                                stvGetReward.setVisibility(View.GONE);
                            }
                            // Puts back the "watchAd" countdown text, or leaves the text alone
                            // when no countdown key exists.
                            updateCountDown();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    } else if(data.getBehaviorType() == 2){
                        LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                        llData.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        rlActivateOpen.setVisibility(View.GONE);
                        llRiskBrushControl.setVisibility(View.GONE);
                        llTaskWaiting.setVisibility(View.GONE);
                        llOpenTask.setVisibility(View.GONE);
                        // When isRecApp is non-zero, today's earnings and the recommended apps are
                        // shown. When it is 0, isaccpetTask() picks between the day-over message
                        // and the limit prompt.
                        if(taskMainBean.getIsRecApp() != 0){
                            llSlowFinish.setVisibility(View.GONE);
                            llTodayReward.setVisibility(View.VISIBLE);
                            rav.setVisibility(View.VISIBLE);
                            rav.setBtnVisibility(true);
                            showBannerImage(true);
                            NewDynamicConfig config = DynamicManager.getInstance().getDynamic();
                            // The download tip is set only when the dynamic config and its appIn
                            // section exist. Without them, the tip keeps whatever visibility it
                            // had before.
                            if(config != null && config.getAppIn() != null){
                                if(config.getAppIn().getIsapplistshow() == 1){
                                    mtvTodayRewardTips.setVisibility(View.VISIBLE);
                                    mtvTodayRewardTips.setPrefixText("" + "下载新应用或前往");
                                    mtvTodayRewardTips.setContentText("发现页下载");
                                    mtvTodayRewardTips.setSuffixText("继续赚钱");
                                }else{
                                    mtvTodayRewardTips.setVisibility(View.GONE);
                                }
                            }
                            mtvTodayRewardTodayAmount.setContentText(taskMainBean.getToDayRewardAmount());
                        }else {
                            isaccpetTask();
                        }
                    } else if(data.getBehaviorType() == 3){
                        LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                        llData.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        llSlowFinish.setVisibility(View.VISIBLE);
                        llRiskBrushControl.setVisibility(View.GONE);
                        rlActivateOpen.setVisibility(View.GONE);
                        llTaskWaiting.setVisibility(View.GONE);
                        llTodayReward.setVisibility(View.GONE);
                        llOpenTask.setVisibility(View.GONE);
                        ivSlowFinishIcon.setImageResource(R.drawable.ic_value_not_enough);
                        stvSlowFinishBtn.setText(taskMainBean.getCultivationDesc() + "加速开启任务");
                        stvSlowFinishBtn.setTextColor(ResUtils.getColor(R.color.hzwz_color_ffff));
                        stvSlowFinishBtn.setBackgroundResource(R.drawable.shape_common_button_r22_bg_6456);
                        tvSlowFinishTips.setText(taskMainBean.getTipDesc());
                        rav.setVisibility(View.GONE);
                    } else if(data.getBehaviorType() == 4){
                        LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                        showBannerImage(true);
                        llData.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        llSlowFinish.setVisibility(View.GONE);
                        llRiskBrushControl.setVisibility(View.GONE);
                        llTaskWaiting.setVisibility(View.VISIBLE);
                        llTodayReward.setVisibility(View.GONE);
                        llOpenTask.setVisibility(View.GONE);
                        rlActivateOpen.setVisibility(View.GONE);
                        mtvTaskWaitingTime.setContentText(data.getBurialRelieveTime());
                        tvTaskWaitingTips.setText(data.getTaskBurialTips());
                        rav.setVisibility(View.VISIBLE);
                        rav.setBtnVisibility(true);
                        // The cooldown state polls the task list every minute until a result of
                        // another type cancels the timer.
                        setTaskWaitingTimer();
                    } else if(data.getBehaviorType() == 5){
                        LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                        showBannerImage(true);
                        llData.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        llSlowFinish.setVisibility(View.GONE);
                        llRiskBrushControl.setVisibility(View.GONE);
                        llTaskWaiting.setVisibility(View.GONE);
                        llTodayReward.setVisibility(View.GONE);
                        llOpenTask.setVisibility(View.VISIBLE);
                        llOpenTaskBelow.setVisibility(View.GONE);
                        rlActivateOpen.setVisibility(View.GONE);
                        mtvOpenTaskTitle.setPrefixText("你还有以下产品的任务未完成，可前");
                        mtvOpenTaskTitle.setContentText("去赚钱");
                        llReopenTaskBelow.setVisibility(View.GONE);
                        rav.setVisibility(View.GONE);
                        setAppInfo(taskMainBean);
                        // The give-up-and-reopen row is shown only when isShowGiveUp is 1. Every
                        // other value leaves it hidden, as set above.
                        if(taskMainBean.getIsShowGiveUp() == 1){
                            llReopenTaskBelow.setVisibility(View.VISIBLE);
                            mtvReopenTaskTitle.setContentText(taskMainBean.getGiveUpOpenReward());

                        }
                    } else if(data.getBehaviorType() == 6){
                        LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                        showBannerImage(true);
                        llData.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        llSlowFinish.setVisibility(View.GONE);
                        llRiskBrushControl.setVisibility(View.GONE);
                        llTaskWaiting.setVisibility(View.GONE);
                        llTodayReward.setVisibility(View.GONE);
                        llOpenTask.setVisibility(View.VISIBLE);
                        llOpenTaskBelow.setVisibility(View.VISIBLE);
                        rlActivateOpen.setVisibility(View.GONE);
                        llReopenTaskBelow.setVisibility(View.GONE);
                        mtvOpenTaskTitle.setPrefixText("完成以下产品的任务，更容易获得");
                        mtvOpenTaskTitle.setContentText("财神赐福");
                        rav.setVisibility(View.GONE);
                        setAppInfo(taskMainBean);
                        mtvOpenTaskContent.setContentText("" + taskMainBean.getAppTaskNum());
                        mtvOpenTaskContentBelow.setContentText(data.getBasePrice());
                    }  else if(data.getBehaviorType() == 7){
                        LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                        llData.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        llSlowFinish.setVisibility(View.VISIBLE);
                        llRiskBrushControl.setVisibility(View.GONE);
                        llTaskWaiting.setVisibility(View.GONE);
                        llTodayReward.setVisibility(View.GONE);
                        llOpenTask.setVisibility(View.VISIBLE);
                        llOpenTaskBelow.setVisibility(View.GONE);
                        rlActivateOpen.setVisibility(View.GONE);
                        rav.setVisibility(View.GONE);
                        stvSlowFinishBtn.setText(taskMainBean.getCultivationDesc() + "提升奖励金额");
                        stvSlowFinishBtn.setTextColor(ResUtils.getColor(R.color.color_f16456));
                        stvSlowFinishBtn.setBackgroundResource(R.drawable.shape_common_button_r22_bg_6456_stroke);
                        setAppInfo(taskMainBean);
                    }  else if(data.getBehaviorType() == 8){
                        LiveNotification.notifyText(data.getToDayRewardAmount(), data.getAvailableAmount(), false);
                        llData.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                        llSlowFinish.setVisibility(View.VISIBLE);
                        llRiskBrushControl.setVisibility(View.GONE);
                        rlActivateOpen.setVisibility(View.VISIBLE);
                        llTaskWaiting.setVisibility(View.GONE);
                        llTodayReward.setVisibility(View.GONE);
                        llOpenTask.setVisibility(View.GONE);
                        rav.setVisibility(View.GONE);
                        mtvActivateOpen.setContentText(data.getBasePrice());
                        ivSlowFinishIcon.setImageResource(R.drawable.ic_value_not_enough);
                        tvSlowFinishTips.setText(taskMainBean.getTipDesc());
                        stvSlowFinishBtn.setText(taskMainBean.getCultivationDesc() + "加速");
                        stvSlowFinishBtn.setTextColor(ResUtils.getColor(R.color.color_f16456));
                        stvSlowFinishBtn.setBackgroundResource(R.drawable.shape_common_button_r22_bg_6456_stroke);
                    }
                }
            }
            // Runs after every rendered result, including a null one. showRegressDialog() checks
            // taskMainBean itself.
            showRegressDialog();
        }
    }

    /**
     * The last link after a claim. It shows the return-user reward dialog if flagged, or else the
     * achievement dialog if flagged, or else reloads at once. rewardedBean is still set at this
     * point, so the reload with requestMineInfo true goes to the recommendation path.
     */
    private void afterShowRewardDialog(){
        if (rewardedBean != null && rewardedBean.getIsReturnRewardPop() == 1){
            BaseDialog dialog = new RegressGetRewardDialog(_mActivity, AccountInfoUtils.floatToString(rewardedBean.getReturnUserReward()),"恭喜，您获得回归奖励", R.drawable.ic_regress_get_reward_bg);
            DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
            dialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    getData(true, true, true);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onResume() {

                }
            });
        }else if(rewardedBean != null && rewardedBean.getIsAchievement() == 1){
            showAchievementDialog();
        }else{
            getData(true, true, true);
        }
    }

    /**
     * Both callbacks are attached before the dialog is queued. The dismiss button reloads the
     * data. The main button leaves for the achievement page without reloading.
     */
    private void showAchievementDialog(){
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.achievement_in_home_page.key, DelayPutStatHelper.DelayPutStatMnum.achievement_in_home_page.loc, true);
        CommonOneBtnDialog dialog = new CommonOneBtnDialog(_mActivity,"完成新的成就", "恭喜，您完成了新的成就任务，\n请前往成就页面领取奖励",0,"去领奖", R.drawable.ic_achieve_task_dialog);
        dialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
            @Override
            public void onClickDismissBtn() {
                Dispatcher.getInstance().sendEvent("update_app_list");
                getData(true, true, true);
            }
        });
        dialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                dialog.dismiss();
                Dispatcher.getInstance().sendEvent("update_app_list");
                DialogQueueManager.INSTANCE.removeTask(_mActivity);
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "ACHIEVE_TASK");
            }
        });
        DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
    }

    /**
     * appType 0 hides the tag, and 1 and 2 set its text. Any other value shows the tag with the
     * text it already had. The download button text depends on whether the package is installed at
     * render time.
     */
    private void setAppInfo(TaskMainBean taskMainBean){
        GlideUtils.with(getContext(), taskMainBean.getIconPath(), ivOpenTaskLogo, ScreenUtils.dp2px(_mActivity, 15));
        tvOpenTaskName.setText(taskMainBean.getAppName());
        if(taskMainBean.getAppType() == 0){
            stvOpenTaskTag.setVisibility(View.GONE);
        }else{
            stvOpenTaskTag.setVisibility(View.VISIBLE);
        }
        if(taskMainBean.getAppType() == 1){
            stvOpenTaskTag.setText("游戏");
        }else if(taskMainBean.getAppType() == 2){
            stvOpenTaskTag.setText("应用");
        }
        mtvOpenTaskReward.setContentText(taskMainBean.getReward());
        if(AppUtils.isAppInstalled(taskMainBean.getAppPackageName(), getContext())){
            tvOpenTaskDownload.setText("打开");
        }else{
            tvOpenTaskDownload.setText("去赚钱");
        }
    }

    /**
     * isProvidersLimit 1 shows today's total with a day-over message and clears the tip's content
     * and suffix. Any other value shows the limit description with the accumulate button.
     */
    private void isaccpetTask(){
        if (taskMainBean.getIsProvidersLimit() == 1){
            llSlowFinish.setVisibility(View.GONE);
            llTodayReward.setVisibility(View.VISIBLE);
            mtvTodayRewardTodayAmount.setContentText(taskMainBean.getToDayRewardAmount());
            mtvTodayRewardTips.setPrefixText("今日活动已结束，请明天再来吧~");
            mtvTodayRewardTips.setContentText("");
            mtvTodayRewardTips.setSuffixText("");
        }else{
            llTodayReward.setVisibility(View.GONE);
            llSlowFinish.setVisibility(View.VISIBLE);
            stvSlowFinishBtn.setText(taskMainBean.getCultivationDesc() + "积累");
            stvSlowFinishBtn.setTextColor(ResUtils.getColor(R.color.hzwz_color_ffff));
            stvSlowFinishBtn.setBackgroundResource(R.drawable.shape_common_button_r22_bg_6456);
            tvSlowFinishTips.setText(taskMainBean.getTaskLimitDesc());
        }
    }

/**
 * Queued at most once, behind the SPUtils flag "isReturnUserPopUp", which is set as soon as the
 * dialog is queued.
 */
private void showRegressDialog(){
        if(taskMainBean != null && taskMainBean.getIsReturnUserPopUp() == 1){
            if(!SPUtils.getBoolean("isReturnUserPopUp",false)){
                RegressRewardDialog regressRewardDialog = new RegressRewardDialog(_mActivity,taskMainBean.getReturnRewardRequire(),taskMainBean.getReturnUserReward());
                DialogQueueManager.INSTANCE.addTask(_mActivity, regressRewardDialog);
                SPUtils.putBoolean("isReturnUserPopUp", true);
            }
        }
}

private void showNewYearRewardDialog(){
    if(!TodaySpUtils.getBoolean("is_new_year_reward_showed", false)){
        NewYearRewardDialog dialog = new NewYearRewardDialog(_mActivity);
        DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
        TodaySpUtils.putBoolean("is_new_year_reward_showed", true);
    }
}

    /**
     * The login dialog appears only when the TodaySpUtils flag is unset, the dynamic config
     * enables it and the user is not logged in. Every other case goes straight to
     * afterShowRewardDialog(). When the dialog is shown, that next step runs only from the binding
     * success callback.
     */
    public void showLoginVipDialog(){
        if(!TodaySpUtils.getBoolean("is_login_vip_showed", false)){
            NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
            if (dynamicConfig != null && dynamicConfig.getAppIn() != null) {
                if (dynamicConfig.getAppIn().getIsgetrewardedopen() == 1) {
                    if(!LoginApi.getInstance().isLogin()){
                        loginVipDialog  = new LoginVipDialog(_mActivity,new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
                                    @Override
                                    public void onSuccess(String jsonPayload) {
                                        loginVipDialog.dismiss();
                                        afterShowRewardDialog();
                                    }

                                    @Override
                                    public void onVideoPlayComplete() {
                                    }

                                    @Override
                                    public void onVideoClose(boolean isAdPx) {
                                    }

                                    @Override
                                    public void onRewardVideoShown(WzAdInfo pAdInfo) {
                                    }

                                    @Override
                                    public void onFail(String code, String message) {
                                        ToastUtils.toast(message);
                                    }
                                });
                            }
                        });
                        DialogQueueManager.INSTANCE.addTask(_mActivity, loginVipDialog);
                        // The flag is set when the dialog is queued, not when the user acts on it.
                        TodaySpUtils.putBoolean("is_login_vip_showed", true);
                    }else{
                        afterShowRewardDialog();
                    }
                }else{
                    afterShowRewardDialog();
                }
            }else{
                afterShowRewardDialog();
            }
        }else{
            afterShowRewardDialog();
        }
    }


    /**
     * 描述：任务列表
     */
    @Override
    public void onTaskListResultFail(String msg, boolean requestMineInfo) {
        swiper.setRefreshing(false);
        hideLoading(null);
        ToastUtils.toast(msg);
    }

    /**
     * 描述：更新任务完成状态
     */
    @Override
    public void onTaskProcess(TaskProcessBean data, boolean requestReward) {
        swiper.setRefreshing(false);
        CustomProgressDialog.disMissYetDialog();
        if (data != null) {
            if (data.isReward()) { // 任务已完成，领取奖励
                if (requestReward){
                    presenter.getRedRewardInfo(data.getPrepareRewardTaskProcessId());
                }else{
                    try {
                        // getRunningStep() comes from the last task list shown and serves as the
                        // zero-based spin index. Past the last step, the report and the spin use
                        // the last slot. An index error from the lookup is caught and only printed.
                        if(taskMainBean != null && matchedIndexes.size() > 0){
                            TaskTurnBean spin = currentSpin();
                            // The amount planned for this step is reported before the wheel starts
                            // turning.
                            presenter.turnTableReport(spin.getAmount());
                            wvTurntable.startRotate(spin.getIndex(), data.getPrepareRewardTaskProcessId());
                        }else {
                            ToastUtils.toast("数据异常，请刷新后重试");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } else if (data.isCompeteCurrentStepTask()) {
                try {
                    if(taskMainBean != null && matchedIndexes.size() > 0){
                        TaskTurnBean spin = currentSpin();
                        presenter.turnTableReport(spin.getAmount());
                        wvTurntable.startRotate(spin.getIndex(), 0);
                    }else {
                        ToastUtils.toast("数据异常，请刷新后重试");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_succeed.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_succeed.loc, true);
            } else {
                CommonDialog dialog = new CommonDialog(_mActivity, "观看失败", "奖励视频观看失败，本轮不增加抽奖次数", "", R.drawable.ic_identity_fail);
                DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);

                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.loc, true);
                SPUtils.putLong("loop_watch_reward_time_taskmain", System.currentTimeMillis());
                CountdownUtils.get().addTaskKey("watchAd");
                updateCountDown();
            }
        } else {
            ToastUtils.toast("更新任务进度失败");
        }
    }

    /**
     * 描述：更新任务完成状态
     */
    @Override
    public void onTaskProcessFail(String msg) {
        // Adds to the same counter as onRewardFail. The contact dialog appears only when the
        // message is the connection-timeout text and the counter has passed 3.
        swiper.setRefreshing(false);
        CustomProgressDialog.disMissDialog();
        ToastUtils.toast(msg);
        rewardFailTimes++;
        if (TextUtils.equals(msg, "连接超时") && rewardFailTimes > 3){
            CommonDialog dialog = new CommonDialog(_mActivity, "领奖失败", "领奖失败，请联系客服", "如有疑问，请联系", R.drawable.ic_identity_fail);
            DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
        }
    }

    // 广告关闭后的回调
    private void onAdClose(){
        // Runs on the UI thread, since close callbacks may not arrive there. The progress update
        // waits 1000 ms and reports the step saved in clickPosition when the ad was started.
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!isClosedAd){
                    isClosedAd = true;
                    CustomProgressDialog.show(_mActivity);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.updateTaskProcess(false,clickPosition);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * The strengthen-profit entry, shared by ivStrengthenProfit and ivBannerBtn. It logs the click
     * stat before routing.
     */
    private void startCultivatePage(){
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.boost_earnings_button_click.key, DelayPutStatHelper.DelayPutStatMnum.boost_earnings_button_click.loc, true);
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
            QuickManager.INSTANCE.startWithAndroid(_mActivity, "DRAW_VIDEO", "strengthenProfit");
        }
    }

    /**
     * 描述：更新我的信息
     */
    private void updateMineInfo(MineInfo mineInfo) {
        // The avatar is replaced only when a URL is present, so an empty one keeps the current
        // image. A user without a mobile number is labelled by device id; otherwise by member id.
        if (mineInfo != null) {
            //用户头像
            if (!TextUtils.isEmpty(mineInfo.getAvatar())) {
                GlideUtils.with(mContext, mineInfo.getAvatar(), rivAvatar, -1, R.drawable.ic_setting_def_avatar);
            }
            if (TextUtils.isEmpty(mineInfo.getMobile())) {
                stvDevId.setText("游客ID：" + mineInfo.getDevId());
            } else {
                stvDevId.setText("会员ID：" + mineInfo.getMemberId());
            }
            // The join-group float is used only when the user is flagged for it, the fragment is
            // visible and the IM entrance is not shown. It is built once and afterwards shown or
            // hidden through events.
            if (mineInfo.getIsJoinShow() == 1 && isSupportVisible()) {
                if (IMManager.getInstance().isShowMessageEntrance()) {
                    if (joinGroupView != null) {
                        Dispatcher.getInstance().sendEvent("Hide_JoinGroup_float");
                    }
                }else if (joinGroupView == null) {
                    joinGroupView = UiApi.getInstance().buildJoinGroupFloat(getActivity());
                    joinGroupView.show();
                } else {
                    Dispatcher.getInstance().sendEvent("Show_JoinGroup_float");
                }
            } else if (joinGroupView != null) {
                Dispatcher.getInstance().sendEvent("Hide_JoinGroup_float");
            }
        }
    }

    /**
     * A process id above 0 claims the prepared reward. 0 or less only reloads the task, with the
     * post-reward follow-up flag set but no withdrawal dialog.
     */
    private void getReward(long prepareRewardTaskProcessId) {
        if (prepareRewardTaskProcessId > 0){
            presenter.getRedRewardInfo(prepareRewardTaskProcessId);
        }else{
            getData(false, true , false);
        }
    }

    private void watchAdDialog(){
          TaskTurnWatchAdDialog taskTurnWatchAdDialog = new TaskTurnWatchAdDialog(_mActivity,"抽奖", "点击看广告，开始抽奖", "看广告",true, R.drawable.ic_turn_watchad);
          DialogQueueManager.INSTANCE.addTask(_mActivity, taskTurnWatchAdDialog);
          taskTurnWatchAdDialog.setClickCallback(new TaskTurnWatchAdDialog.ClickCallback() {
              @Override
              public void onClickBtn() {
                  DelayPutStatHelper.get()
                          .putStat(DelayPutStatHelper.DelayPutStatMnum.pop_to_ads_click.key, DelayPutStatHelper.DelayPutStatMnum.pop_to_ads_click.loc, true);
                  taskTurnWatchAdDialog.dismiss();
                  // The step is captured when the user confirms, before the ad plays, so the later
                  // progress update refers to the step the spin began on.
                  clickPosition = taskMainBean.getRunningStep();
                  showRewardAd();
              }
          });
    }

    private void showRewardAd() {
        // Clears the guard, so the next close of this ad sends one progress update.
        isClosedAd = false;
        AdManager.getInstance().showMixVideoAd(_mActivity, ContentConfig.mBaseFinalBean.getHzAdLocation().getTask2ad(), "task" ,new AdManager.OnAdCloseListener() {
            @Override
            public void onShowAd(WzAdInfo adInfo) {

            }

            @Override
            public void reloadAd(int code) {
                // Code 5 logs a failure stat and asks for another ad at once, which also clears
                // the guard again. Code 1 shows the watch-failed dialog. Other codes are ignored.
                if (code== 5){
                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.key, DelayPutStatHelper.DelayPutStatMnum.pop_ads_fail.loc, true);
                    showRewardAd();
                }else if(code == 1){
                    CommonDialog dialog = new CommonDialog(_mActivity, "观看失败", "奖励视频观看失败，本轮不增加抽奖次数", "", R.drawable.ic_identity_fail);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
                    LogUtils.d("观看失败：广告加载失败");
                }
            }

            @Override
            public void reward() {
            }

            @Override
            public void onClosed() {
                onAdClose();
            }
        });
    }

    /**
     * 切换底部横幅按钮与横幅图片
     */
    private void showBannerImage(boolean flag) {
        // true shows the strengthen-profit button row, false the plain banner image. Exactly one
        // of the two is visible after a call.
        if (flag){
            rlBannerBtn.setVisibility(View.VISIBLE);
            ivBanner.setVisibility(View.GONE);
        }else{
            rlBannerBtn.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
        }
    }

    private void showDescPop(View view) {
        // A new popup is built on every tap. Outside touches close it.
        EasyPopup mPopup = new EasyPopup(_mActivity);
        mPopup.setContentView(LayoutInflater.from(_mActivity).inflate(R.layout.layout_easy_tips, null))
                .setHeight(getResources().getDimensionPixelSize(R.dimen.dp_70))
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        // 向左偏移 offsetX，向下偏移 offsetY
        int offsetX = _mActivity.getResources().getDimensionPixelSize(R.dimen.dp_48);
        int offsetY = _mActivity.getResources().getDimensionPixelSize(R.dimen.dp_4);
        mPopup.showAsDropDown(view, -offsetX, offsetY);
    }

    /**
     * Turns each planned amount in turntableList into a wheel sector and appends it to
     * matchedIndexes, one entry per spin, in order. The mapping is: -1 to sector 2 (reward
     * upgrade), 0 to 4 (no prize), 0.1 to 7, 0.2 to 3, 0.3 to 10, 0.4 to 9, 0.5 to 1, 0.6 to 5 and
     * 1.5 to 8. Any other amount, which only a rewritten upgrade slot holds, maps to sector 6;
     * otherwise sector 6 is set on the upgrade step further down. Appending stops once
     * matchedIndexes holds getSubTaskNum() entries, so calling this again without
     * cleaTurntableList() adds nothing.
     */
    private void valueOfIndex(){
        try {
            // compareTo ignores scale, so cached values such as "0.50" still match their sector.
            for (BigDecimal num : turntableList) {
                if ((new BigDecimal("-1")).compareTo(num) == 0) {
                    // The -1 marker is stored with amount "0". It adds nothing to the sum taken
                    // further down, and rotateEnd shows rewardUpAmount for it instead.
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()){
                        matchedIndexes.add(new TaskTurnBean(2,"0"));
                    }else{
                        break;
                    }
                } else if ((new BigDecimal("0")).compareTo(num) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()){
                        matchedIndexes.add(new TaskTurnBean(4,"0"));
                    }else{
                        break;
                    }
                } else if ((new BigDecimal("0.1")).compareTo(num) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()){
                        matchedIndexes.add(new TaskTurnBean(7,"0.1"));
                    }else{
                        break;
                    }
                } else if ((new BigDecimal("0.2")).compareTo(num) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()){
                        matchedIndexes.add(new TaskTurnBean(3,"0.2"));
                    }else{
                        break;
                    }
                } else if ((new BigDecimal("0.4")).compareTo(num) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()){
                        matchedIndexes.add(new TaskTurnBean(9,"0.4"));
                    }else{
                        break;
                    }
                } else if ((new BigDecimal("0.5")).compareTo(num) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()){
                        matchedIndexes.add(new TaskTurnBean(1,"0.5"));
                    }else{
                        break;
                    }
                } else if ((new BigDecimal("0.6")).compareTo(num) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()){
                        matchedIndexes.add(new TaskTurnBean(5,"0.6"));
                    }else{
                        break;
                    }
                } else if ((new BigDecimal("0.3")).compareTo(num) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()){
                        matchedIndexes.add(new TaskTurnBean(10,"0.3"));
                    }else{
                        break;
                    }
                }else if ((new BigDecimal("1.5")).compareTo(num) == 0) {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()){
                        matchedIndexes.add(new TaskTurnBean(8,"1.5"));
                    }else{
                        break;
                    }
                } else {
                    if (matchedIndexes.size() != taskMainBean.getSubTaskNum()){
                        matchedIndexes.add(new TaskTurnBean(6, num.toPlainString()));
                    }else{
                        break;
                    }
                }
            }
            // Rewrites the upgrade step's slot once per plan, guarded by the SPUtils flag
            // "is_upgraded_turntableList", which cleaTurntableList() resets. An upgradeStep of 0,
            // or one past the list, throws here. The error is printed and the flag stays unset, so
            // the next call tries again.
            if(taskMainBean.getIsUpgraded() == 1){
                if (!SPUtils.getBoolean("is_upgraded_turntableList", false)){
                    if (taskMainBean.getRunningStep() < taskMainBean.getUpgradeStep()) {
                        String amount = matchedIndexes.get(taskMainBean.getUpgradeStep() - 1).getAmount();
                        BigDecimal count = new BigDecimal("0");
                        for (int i = 0; i < matchedIndexes.size(); i++) {
                            count = count.add(new BigDecimal(matchedIndexes.get(i).getAmount()));
                        }
                        LogUtils.d("count:" + count.toString());
                        // If the planned amounts already add up to reward, alone or together with
                        // the amount already earned, the slot keeps its amount. It only becomes
                        // sector 6, or the no-prize sector when the amount is 0 or less.
                        if (count.compareTo(new BigDecimal(taskMainBean.getReward())) == 0 || count.add(new BigDecimal(taskMainBean.getAlreadyGetAmount())).compareTo(new BigDecimal(taskMainBean.getReward())) == 0){
                            if(new BigDecimal(amount).compareTo(BigDecimal.ZERO) <= 0){
                                matchedIndexes.set(taskMainBean.getUpgradeStep() - 1 , new TaskTurnBean(4, "0"));
                                turntableList.set(taskMainBean.getUpgradeStep() - 1, new BigDecimal("0"));
                            }else{
                                matchedIndexes.set(taskMainBean.getUpgradeStep() - 1, new TaskTurnBean(6, amount));
                                turntableList.set(taskMainBean.getUpgradeStep() - 1, new BigDecimal(amount));
                            }
                        }else{
                            // Otherwise the gap between reward and rewardUpAmount is added to the
                            // slot and cut to one decimal. Example: slot 0.4, reward 1.2 and
                            // rewardUpAmount 1.0 give 0.6 in sector 6. Slot 0.1, reward 0.8 and
                            // rewardUpAmount 1.0 give -0.1, so the slot becomes the no-prize
                            // sector with 0.
                            BigDecimal newAmount = new BigDecimal(amount)
                                    .add(new BigDecimal(taskMainBean.getReward())
                                            .subtract(new BigDecimal(taskMainBean.getRewardUpAmount()))).setScale(1, RoundingMode.DOWN);
                            if(newAmount.compareTo(BigDecimal.ZERO) <= 0){
                                matchedIndexes.set(taskMainBean.getUpgradeStep() - 1 , new TaskTurnBean(4, "0"));
                                turntableList.set(taskMainBean.getUpgradeStep() - 1, new BigDecimal("0"));
                            }else{
                                matchedIndexes.set(taskMainBean.getUpgradeStep() - 1, new TaskTurnBean(6, newAmount.toString()));
                                turntableList.set(taskMainBean.getUpgradeStep() - 1, newAmount);
                            }
                        }
                    } else {
                        // The upgrade step has already run, so its slot is set to no prize to
                        // match what was spun.
                        matchedIndexes.set(taskMainBean.getUpgradeStep() - 1 , new TaskTurnBean(4, "0"));
                        turntableList.set(taskMainBean.getUpgradeStep() - 1, new BigDecimal("0"));
                    }
                    // The rewritten plan and the flag are stored together, so a reload skips the
                    // rewrite and uses the cached amounts.
                    SPUtils.put("turntable_list", GsonUtils.toJson(turntableList));
                    SPUtils.put("is_upgraded_turntableList", true);
                }else{
                    // On reload, the cached amount may map to an ordinary sector in the loop above,
                    // so the upgrade slot is marked as sector 6 again. This is done only once the
                    // list is complete, since a shorter list may not reach that step.
                    if(matchedIndexes.size() >= taskMainBean.getSubTaskNum()){
                        matchedIndexes.get(taskMainBean.getUpgradeStep() - 1).setIndex(6);
                    }
                }
            }

            LogUtils.d("turntableList2:" + GsonUtils.toJson(matchedIndexes));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updateCountDown(){
        // Stops the timer held in the view's tag before any new one starts, so two countdowns
        // never drive the same text.
        if(tvTurntableTips.getTag() instanceof RxTimerUtils){
            ((RxTimerUtils) tvTurntableTips.getTag()).cancel();
        }
        // A countdown starts only while the "watchAd" key exists. When it ends, the text becomes
        // the one rotateBefore requires before a spin.
        if(CountdownUtils.get().isExitsTaskKey("watchAd")){
            CountdownUtils.get().setTurnTextTimer(tvTurntableTips, "watchAd", "taskmain", new CountdownUtils.TimerCallback() {
                @Override
                public void finish() {
                    tvTurntableTips.setText("抽奖");
                }
            });
        }
    }

    /**
     * Clears both lists and both cache keys, so the next wheel result draws a new plan and
     * valueOfIndex rewrites the upgrade slot again.
     */
    private void cleaTurntableList(){
        turntableList.clear();
        matchedIndexes.clear();
        SPUtils.put("is_upgraded_turntableList", false);
        SPUtils.put("turntable_list", "");

    }

    private void showRewardFailDialog(){
        CommonOneBtnDialog  rewardFailedDialog = new CommonOneBtnDialog(_mActivity, "领奖失败", "请联系客服", 0, "联系客服", R.drawable.ic_turn_reward_fail);
        DialogQueueManager.INSTANCE.addTask(_mActivity, rewardFailedDialog);
        rewardFailedDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                rewardFailedDialog.dismiss();
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the cooldown poll so it does not keep requesting after the fragment is gone.
        if (taskWaitingTime != null) {
            taskWaitingTime.cancel();
        }
    }

    /**
     * The planned spin for getRunningStep(), a zero-based index; past the last step, the last one.
     */
    private TaskTurnBean currentSpin() {
        int step = taskMainBean.getRunningStep();
        // Example: with subTaskNum 5, step 2 reads entry 2 and step 5 reads entry 4. Any step
        // above 5 goes out of range, and both callers catch that.
        return matchedIndexes.get(step >= taskMainBean.getSubTaskNum() ? step - 1 : step);
    }

    private void setTaskWaitingTimer(){
        // Polls every 60 000 ms with forceRefresh true. onTaskListResult() cancels it on any result
        // outside the cooldown state, and onDestroy() cancels it.
        taskWaitingTime.interval(1000 * 60, new RxTimerUtils.OnRxTimer() {

            @Override
            public void doNext(long number) {
                LogUtils.d(TAG, "----------冷却时间查询中...--------");
                presenter.getTaskList(false, true, 0 , 0);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getData(boolean showRewardDialog, boolean requestMineInfo, boolean forceRefresh) {
        // showRewardDialog goes to getMineInfo and also triggers the withdrawal-config request.
        // requestMineInfo and forceRefresh go to the task list. requestMineInfo true, while a
        // claimed reward is still held, makes onTaskListResult show the recommendation dialog
        // instead of rendering.
        presenter.getMineInfo(showRewardDialog);
        presenter.getTaskList(requestMineInfo, forceRefresh, 0, 0);
        if (showRewardDialog) {
            presenter.getWithdrawalConfigToDialog();
        }
        // The school-tab request runs on every load, and its result shows or hides the school
        // float.
        presenter.getSchoolTab();
    }
}
