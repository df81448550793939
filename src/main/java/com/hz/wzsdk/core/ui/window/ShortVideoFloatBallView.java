/*
 * A floating ball window over the short-video screen that shows task progress and lets the user
 * watch rewarded ads to speed it up. On a show event it fetches task progress through getProgress.
 * onSuccess then either picks one of four display states with updateView or, after an ad, starts a
 * countdown that locks the ball. A click plays an ad through showRewardAdVideo; onAdClose shows a
 * result dialog whose dismissal calls getProgress again with the ad's type, which starts the
 * countdown. The shared flags mutex and isCountDown block view updates, polling and clicks while a
 * countdown or ad runs. Both timers are cancelled in onDestroy.
 */
package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NetworkChangeReceiver;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.net.NetworkUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.ShortVideoCircleProgressBar;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.KanYiDaoBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.home.TaskProcessDetailBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.iview.IKanYiDaoView;
import com.hz.wzsdk.core.presenter.KanYiDaoPresenter;
import com.hz.wzsdk.core.ui.dialog.ActivateOpenDialog;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.ProgressTaskDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ShortVideoFloatBallView extends BaseWindow implements NetworkChangeReceiver.NetStateChangeObserver, IKanYiDaoView {

    /**
     * Holds the latest countdown tick value and is reset to 0 when a countdown completes; static,
     * so it is shared by every instance.
     */
    private static int recoverTime;
    @InjectPresenter
    public KanYiDaoPresenter mPresenter;
    private RelativeLayout rlSvFloatQuickOpen;
    private TextView tvSvGetReward;
    private ImageView ivSvFloatQuickOpenIcon;
    private ShortVideoCircleProgressBar cpbSvFloatProgress;
    private TextView tvSvAccReward;
    private ImageView ivSvFloatQuickOpenPg;
    private TextView tvSvFloatQuickCountDown;
    /**
     * When false, updateView only notifies the callback, showProgress draws nothing and the show,
     * unlock and poll paths skip getProgress. A quick-open click and every countdown tick set it
     * false. It becomes true when a countdown completes, when a type-1 progress response arrives,
     * or when an ad closes without a reward.
     */
    private boolean mutex = true;
    private Activity activity;
    private RxTimerUtils progressTimer;
    private RxTimerUtils countTimer;
    private int taskprogresstime;//获取进度的相隔毫秒数
    private boolean isShowNewTask = true;//弹框
    /**
     * Cleared when an in-progress response is shown; the new-task dialog needs it false, so that
     * dialog only follows an earlier in-progress state.
     */
    private boolean isFirst = true;
    private boolean isCountDown = true;//防快速点击
    private CommonOneBtnDialog commonDialog;
    private ActivateOpenDialog activateOpenDialog;//激活功能弹窗
    private TaskProcessDetailBean bean;//接口返回数据
    /**
     * The display flag from the kan-yi-dao config, passed to ProgressTaskDialog after a rewarded
     * ad.
     */
    private int isShowKYD = 0;
    /**
     * Set by the ad's reward() callback or by the custom_reward_ad_finishfloat event; onAdClose
     * uses it to choose the success dialog or the failure dialog.
     */
    private boolean isReward = false;
    /**
     * Makes onAdClose act once per ad, because both the ad listener and the event path can reach
     * it; reset by showRewardAdVideo.
     */
    private boolean isClosedAd = false;
    private View.OnClickListener mListener;
    /**
     * The floatType of the ad most recently started, so the event-driven close path knows which
     * countdown to start.
     */
    private int tempFloatType;
    private FloatCallback callback;
    /**
     * Limits the activation dialog to one showing for each instance of this window.
     */
    private boolean isActivate = true;

    public ShortVideoFloatBallView(Activity activity) {
        super(activity);
        this.activity = activity;
        // Paired with removeNetworkChangeObserver in onDestroy.
        NetworkUtils.addNetworkChangeObserver(this);
    }

    /**
     * processSource is sent to the server: 3 on show, unlock or countdown end, 2 on a timed poll,
     * 1 after a rewarded ad. A floatType of 0 is a normal refresh that picks a display state; 1, 2
     * and 3 start the countdown that matches the ad just watched.
     */
    private void getProgress(int processSource, final int floatType) {
        CommonObserver<ResultBean> mCommonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (!response.getError()) {
                    bean = response.getJavaBean(TaskProcessDetailBean.class);
                    // A response whose data cannot be read as TaskProcessDetailBean changes
                    // nothing.
                    if (bean == null) return;
                    double currentProgress = bean.getCurrentProgress();
                    // A quick-open click sets mutex false before the ad plays; this reopens it for
                    // the type-1 result, and setQuickStartCount then locks it again.
                    if (floatType == 1)
                        mutex = true;
                    // When ads or video are banned, only the accumulate-reward state is shown: a
                    // taskLimitStatus of 0 gives state 4, anything else gives state 3. The return
                    // skips every tip dialog and countdown.
                    if (BlackListManager.getInstance().isBanAd()
                            || JwRiskManager.getInstance().isBanVideo()) {
                        AppEventBus.getInstance().post("hideStartTaskBtn");
                        if (bean.getTaskLimitStatus() == 0) {
                            updateView(4);
                        } else {
                            updateView(3);
                        }
                        return;
                    }
                    //提示弹窗 isShowFirstTip首次未开启任务弹窗提醒 isShowAgainTip再次未开启任务弹窗提醒
                    if (bean.getIsActivateFirst() == 1 && isActivate)
                    {
                        isActivate = false;
                        activateOpenDialog = new ActivateOpenDialog(activity, bean.getBasePrice());
                        activateOpenDialog.setCallBack(new ActivateOpenDialog.OnTwobtnCallback() {
                            @Override
                            public void leftClick() {
                                activateOpenDialog.dismiss();
                            }

                            @Override
                            public void rightClick() {
                                getTaskList(1);
                            }
                        });
                        DialogQueueManager.INSTANCE.addTask(activity, activateOpenDialog);
                    } else if (bean.getIsShowFirstTip() == 1) {
                        CommonOneBtnDialog againDialog = new CommonOneBtnDialog(activity, "赚钱提示", "提升进度太慢？您可以加入平台群或粉丝群学习赚钱技巧", 0, "学习赚钱", R.drawable.ic_progress_tips1);
                        DialogQueueManager.INSTANCE.addTask(activity, againDialog);
                        againDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                againDialog.dismiss();
                                CustomServiceManager.getInstance().pullCustomerConfig(activity, 1, 1, 1);
                            }
                        });

                    } else if (bean.getIsShowAgainTip() == 1) {
                        CommonOneBtnDialog showAgainDialog = new CommonOneBtnDialog(activity, "赚钱提示", "还不能开启任务？可以休息几天，回来更容易做任务，在此期间您可以在平台群继续学习", 0, "学习赚钱", R.drawable.ic_progress_tips2);
                        DialogQueueManager.INSTANCE.addTask(activity, showAgainDialog);
                        showAgainDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                showAgainDialog.dismiss();
                                CustomServiceManager.getInstance().pullCustomerConfig(activity, 1);
                            }
                        });
                    }
                    LogUtils.d("isShowNewTaskaa: " + isShowNewTask + " isFirst: " + isFirst);
                    // backTime 0 makes the countdown methods use the configured duration.
                    if (floatType != 0) {
                        if (floatType == 2 || floatType == 3) {
                            setOpentaskCount(0, floatType);
                        } else if (floatType == 1) {
                            setQuickStartCount(0);
                        }
                    } else {
                        // A task that has not started (status other than 1) and is below 100
                        // percent gives the in-progress ring, state 1. Example: status 0 with
                        // progress 42.5 gives state 1, while status 1, or any status with progress
                        // 100, gives state 2.
                        if (bean.getTaskStatus() != 1 && !(currentProgress >= 100)) {
                            AppEventBus.getInstance().post("hideStartTaskBtn");
                            isFirst = false;
                            showProgress(currentProgress);
                            updateView(1);
                        } else {
                            AppEventBus.getInstance().post("showStartTaskBtn");
                            updateView(2);
                            // The new-task dialog needs a prior in-progress response (isFirst
                            // false) and isShowNewTask still true; it then clears isShowNewTask,
                            // so it appears once until reset() is called.
                            if (isShowNewTask && !isFirst) {
                                CommonOneBtnDialog commonBtnDialog = new CommonOneBtnDialog(activity,
                                        "新的任务",
                                        "恭喜，您已经触发新的任务，现在就可以去完成赚钱，获得奖励哦~", 0, "去做任务",
                                        R.drawable.ic_video_new_task);
                                commonBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                                    @Override
                                    public void onClickBtn() {
                                        commonBtnDialog.dismiss();
                                        QuickManager.INSTANCE.startWithAndroid(activity, "JW_HOME");
                                    }
                                });
                                DialogQueueManager.INSTANCE.addTask(activity, commonBtnDialog);
                                DelayPutStatHelper.get().putStat(
                                        DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.key,
                                        DelayPutStatHelper.DelayPutStatMnum.pop_start_task_in_value_page.loc, true);
                                isShowNewTask = false;
                                // Setting isFirst back to true means another in-progress response
                                // must come before the dialog could qualify again.
                                isFirst = true;
                            }
                        }
                    }
                } else {
                    ToastUtils.toast(response.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };
        // The request runs through TaskManager's worker; the result arrives in mCommonObserver
        // above.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objects) {
                Map<String, Object> map = new HashMap<>();
                map.put("processSource", processSource);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .getTaskProcessDetail(HttpParamsUtil.getHttpParams(map)), mCommonObserver);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.layout_short_video_float;
    }

    @Override
    public void initView() {
        // The views below exist only after the base window has inflated getLayout().
        if (mFloatView == null)
            return;
        rlSvFloatQuickOpen = mFloatView.findViewById(R.id.rl_sv_float_quick_open);
        tvSvGetReward = mFloatView.findViewById(R.id.tv_sv_get_reward);
        ivSvFloatQuickOpenIcon = mFloatView.findViewById(R.id.iv_sv_float_quick_open_icon);
        tvSvAccReward = mFloatView.findViewById(R.id.tv_sv_acc_reward);
        tvSvFloatQuickCountDown = mFloatView.findViewById(R.id.tv_sv_float_quick_count_down);
        ivSvFloatQuickOpenPg = mFloatView.findViewById(R.id.iv_sv_float_quick_open_pg);
        cpbSvFloatProgress = mFloatView.findViewById(R.id.cpb_sv_float_progress);

        // 看一得一配置查询
        mPresenter.kanYiDaoCfg();
        // The branch follows whichever of the three views is visible: the get-reward text plays an
        // ad of type 2; the accumulate text plays type 3, or shows a no-ad popup when ads are
        // banned; quick-open plays type 1. isCountDown is false during a countdown, so these
        // branches are skipped then.
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) return;
                // The callback fires before the countdown check, so it is notified even while a
                // countdown blocks the click.
                if (callback != null)
                    callback.onclick();
                if (isCountDown) {
                    if (tvSvGetReward.getVisibility() == View.VISIBLE) {
                        showRewardAdVideo(2, false);
                        DelayPutStatHelper.get().putStat(
                                DelayPutStatHelper.DelayPutStatMnum.sithdrawal_value_click_in_value_page.key,
                                DelayPutStatHelper.DelayPutStatMnum.sithdrawal_value_click_in_value_page.loc, true);
                    } else if (tvSvAccReward.getVisibility() == View.VISIBLE) {
                        if (!BlackListManager.getInstance().isBanAd() && !JwRiskManager.getInstance().isBanVideo()) {
                            showRewardAdVideo(3, false);
                            DelayPutStatHelper.get().putStat(
                                    DelayPutStatHelper.DelayPutStatMnum.cumulative_value_click_in_value_page.key,
                                    DelayPutStatHelper.DelayPutStatMnum.cumulative_value_click_in_value_page.loc, true);
                        } else {
                            showDescPop(tvSvAccReward, "暂无可用广告");
                        }
                    } else if (rlSvFloatQuickOpen.getVisibility() == View.VISIBLE) {
                        // Cleared before the ad plays, so that progress responses and polls
                        // arriving during the ad do not overwrite the view.
                        mutex = false;
                        DelayPutStatHelper.get().putStat(
                                DelayPutStatHelper.DelayPutStatMnum.hasten_start_task_click_in_value_page.key,
                                DelayPutStatHelper.DelayPutStatMnum.hasten_start_task_click_in_value_page.loc, true);
                        showRewardAdVideo(1, true);
                    }
                }
            }
        });
        // Starts the repeating progress poll if the dynamic config gives a positive interval.
        setProgressCountTimer();
    }

    //获取任务列表
    public void getTaskList(final int isActivateFirstButton) {
        CommonObserver<ResultBean> mCommonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtils.toast(message);
            }

            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (response.getError()) {
                    ToastUtils.toast(response.getMsg());
                    return;
                }
                // A static progress dialog, closed by disMissYetDialog inside the delayed
                // runnable.
                CustomProgressDialog.show(activity);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgressDialog.disMissYetDialog();
                        //流畅进入视频赚钱
                        QuickManager.INSTANCE.startWithAndroid(activity, "JW_HOME");
                    }
                }, 3000);//延时3秒打开
                if (activateOpenDialog != null)
                    activateOpenDialog.dismiss();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };
        // The thread-pool runnable only builds the parameters and hands the request to
        // executeSingleTask.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> maps = new HashMap();
                maps.put("isActivateFirstButton", isActivateFirstButton);//1：激活按钮  0：正常按钮
                TaskManager.getInstance().executeSingleTask(new Worker() {
                    @Override
                    public void work(Object... objects) {
                        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                                .getTaskList(HttpParamsUtil.getHttpParams(maps)), mCommonObserver);
                    }
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void layout(WindowManager.LayoutParams layoutParams) {

    }

    //看一得一配置失败
    @Override
    public void kanYiDaoFailed(String msg) {

    }

    //看一得一配置成功
    @Override
    public void kanYiDaoSuccess(KanYiDaoBean infoBean) {
        // A null config keeps the previous isShowKYD value, which starts at 0.
        if (infoBean != null)
            isShowKYD = infoBean.getIsShow();
    }

    /**
     * Allows the new-task dialog to appear again after a later transition from in-progress to
     * startable.
     */
    public void reset() {
        isShowNewTask = true;
    }

    /**
     * setStatus receives every state passed to updateView, 1 to 4, even when mutex blocks the view
     * change; onclick receives each click that passes the double-click filter.
     */
    public interface FloatCallback {
        void setStatus(int status);

        void onclick();
    }

    /**
     * State 1 shows the quick-open progress ring, state 2 the get-reward text, and states 3 and 4
     * the accumulate text. Any other value changes nothing on screen.
     */
    public void updateView(int eventName) {
        if (callback != null)
            callback.setStatus(eventName);
        // Checked after the callback is notified, so an outside listener still tracks the state
        // while the ball is locked.
        if (!mutex) return;
        if (eventName == 1) {
            tvSvGetReward.setVisibility(View.GONE);
            tvSvAccReward.setVisibility(View.GONE);
            rlSvFloatQuickOpen.setVisibility(View.VISIBLE);
        } else if (eventName == 2) {
            tvSvGetReward.setVisibility(View.VISIBLE);
            tvSvAccReward.setVisibility(View.GONE);
            rlSvFloatQuickOpen.setVisibility(View.GONE);
            tvSvGetReward.setText("提升\n奖励");
        } else if (eventName == 3) {
            // States 3 and 4 differ only in the accumulate text's background drawable.
            tvSvAccReward.setBackground(ResUtils.getDrawable(R.drawable.ic_sv_acc_reward_2));
            tvSvGetReward.setVisibility(View.GONE);
            tvSvAccReward.setVisibility(View.VISIBLE);
            rlSvFloatQuickOpen.setVisibility(View.GONE);
            tvSvAccReward.setText("积累\n奖励");
        } else if (eventName == 4) {
            tvSvAccReward.setBackground(ResUtils.getDrawable(R.drawable.ic_sv_acc_reward));
            tvSvGetReward.setVisibility(View.GONE);
            tvSvAccReward.setVisibility(View.VISIBLE);
            rlSvFloatQuickOpen.setVisibility(View.GONE);
            tvSvAccReward.setText("积累\n奖励");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressTimer != null)
            progressTimer.cancel();
        if (countTimer != null)
            countTimer.cancel();
        // Removing the window also cancels the progress timer again, which does no harm after the
        // cancel above.
        remove();
        NetworkUtils.removeNetworkChangeObserver(this);
    }

    /**
     * Reacts to four string events: show, hide, unlock, and the custom reward-ad finish.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof String) {
            String eventName = (String) event;
            if (StringUtils.equals(eventName, "show_short_video_float")) {
                // Showing refetches progress unless locked, restarts the poll chain
                // (setProgressCountTimer cancels any old timer first) and reloads the kan-yi-dao
                // config.
                show();
                if (mutex)
                    getProgress(3, 0);
                setProgressCountTimer();

                mPresenter.kanYiDaoCfg();
            } else if (StringUtils.equals(eventName, "hide_short_video_float")) {
                if (isShown())
                    hide();
                // The timer is nulled so the next show creates a fresh one.
                if (progressTimer != null) {
                    progressTimer.cancel();
                    progressTimer = null;
                }
            } else if (StringUtils.equals(eventName, "unlock_short_video")) {
                if (mutex)
                    getProgress(3, 0);
            } else if ("custom_reward_ad_finishfloat".equals(event)) {
                isReward = true;
                AdManager.getInstance().afterInterstitialAd(activity, new AdManager.OnAdCloseListener() {
                    @Override
                    public void onShowAd(WzAdInfo wzAdInfo) {
                    }

                    @Override
                    public void onClosed() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onAdClose(tempFloatType);
                            }
                        });
                    }

                    @Override
                    public void reloadAd(int id) {
                    }

                    @Override
                    public void reward() {

                    }
                });
            }
        }
    }

    /**
     * Detaches the window and stops the progress poll.
     */
    @Override
    public void remove() {
        super.remove();
        if (progressTimer != null)
            progressTimer.cancel();
    }

    private void showProgress(double currentProgress) {
        if (mutex) {
            // The ring value is 100 * progress * 0.58, so progress 50.0 gives 2900; the text shows
            // the raw double, so it reads "50.0%".
            cpbSvFloatProgress.setProgress((long) (100 * currentProgress * 0.58));
            tvSvFloatQuickCountDown.setText(currentProgress + "%");
        }
    }

    /**
     * 设置定时获取进度的计时器
     */
    private void setProgressCountTimer() {
        // Polling stops when the config, its appIn or taskvalue section is missing, or when the
        // interval is 0 or negative. Each completion fetches progress with source 2, unless
        // locked, and calls this method again, so one-shot timers chain into a repeating poll.
        NewDynamicConfig cfg = DynamicManager.getInstance().getDynamic();
        if (cfg != null) {
            if (cfg.getAppIn() != null && cfg.getAppIn().getTaskvalue() != null) {
                taskprogresstime = cfg.getAppIn().getTaskvalue().getTaskprogresstime();
                if (taskprogresstime > 0) {
                    // Cancelling first keeps two poll chains from running at once.
                    if (progressTimer != null) {
                        progressTimer.cancel();
                        progressTimer = null;
                    }
                    progressTimer = RxTimerUtils.get();
                    progressTimer.countdown(taskprogresstime, new RxTimerUtils.OnRxCountdown() {
                        @Override
                        public void onComplete() {
                            if (mutex)
                                getProgress(2, 0);
                            setProgressCountTimer();
                        }

                        @Override
                        public void doNext(long l) {

                        }
                    });
                }
            }
        }
    }

    /**
     * A positive backTime resumes with that many milliseconds; 0 or less falls back to the
     * configured tvCountdown. The countdown locks the ball on the quick-open view and shows the
     * remaining time in seconds. Example: a tvCountdown of 30000 with backTime 0 shows "30秒".
     */
    private void setQuickStartCount(final int backTime) {
        NewDynamicConfig cfg = DynamicManager.getInstance().getDynamic();
        if (cfg != null) {
            if (cfg.getAppIn() != null && cfg.getAppIn().getPractice() != null) {
                int clickionisopen = cfg.getAppIn().getPractice().getTvCountdown();
                int clicktime = backTime;
                if (clicktime <= 0)
                    clicktime = clickionisopen;
                // The configured value decides whether any countdown runs, so a positive backTime
                // has no effect when tvCountdown is 0 or less.
                if (clickionisopen > 0) {
                    isCountDown = false;
                    mutex = false;
                    tvSvGetReward.setVisibility(View.GONE);
                    tvSvAccReward.setVisibility(View.GONE);
                    rlSvFloatQuickOpen.setVisibility(View.VISIBLE);
                    tvSvFloatQuickCountDown.setText((clicktime / 1000) + "秒");
                    // The new timer replaces the field without cancelling a timer that may already
                    // be running.
                    countTimer = RxTimerUtils.get();
                    countTimer.countdown(clicktime, new RxTimerUtils.OnRxCountdown() {
                        @Override
                        public void doNext(long l) {
                            mutex = false;
                            rlSvFloatQuickOpen.setEnabled(false);
                            // Each tick relocks the ball and shows the tick value divided by 1000
                            // with "秒", the same unit as the initial text.
                            recoverTime = (int) l;
                            tvSvFloatQuickCountDown.setText((l / 1000) + "秒");
                            isCountDown = false;
                        }

                        @Override
                        public void onComplete() {
                            // Unlocks the ball and clicks, then refreshes with source 3, which
                            // picks the normal display state again.
                            mutex = true;
                            recoverTime = 0;
                            rlSvFloatQuickOpen.setEnabled(true);
                            getProgress(3, 0);
                            isCountDown = true;//是否计时结束
                        }
                    });
                }
            }
        }
    }

    /**
     * Works like setQuickStartCount but shows the countdown on the get-reward text for type 2 and
     * on the accumulate text for any other type. Each tick writes both texts and disables both
     * views.
     */
    private void setOpentaskCount(final int backTime, final int type) {
        NewDynamicConfig cfg = DynamicManager.getInstance().getDynamic();
        if (cfg != null) {
            if (cfg.getAppIn() != null && cfg.getAppIn().getPractice() != null) {
                int clickionisopen = cfg.getAppIn().getPractice().getTvCountdown();
                int clicktime = backTime;
                if (clicktime <= 0)
                    clicktime = clickionisopen;
                if (clickionisopen > 0) {
                    isCountDown = false;
                    mutex = false;
                    rlSvFloatQuickOpen.setVisibility(View.GONE);
                    if (type == 2) {//返钱
                        tvSvGetReward.setVisibility(View.VISIBLE);
                        tvSvAccReward.setVisibility(View.GONE);
                        tvSvGetReward.setText((clicktime / 1000) + "秒");
                    } else {//累计
                        tvSvGetReward.setVisibility(View.GONE);
                        tvSvAccReward.setVisibility(View.VISIBLE);
                        tvSvAccReward.setText((clicktime / 1000) + "秒");
                    }
                    countTimer = RxTimerUtils.get();
                    countTimer.countdown(clicktime, new RxTimerUtils.OnRxCountdown() {
                        @Override
                        public void doNext(long l) {
                            mutex = false;
                            tvSvGetReward.setEnabled(false);
                            tvSvAccReward.setEnabled(false);
                            recoverTime = (int) l;
                            tvSvGetReward.setText((l / 1000) + "秒");
                            tvSvAccReward.setText((l / 1000) + "秒");
                            isCountDown = false;
                        }

                        @Override
                        public void onComplete() {
                            // Re-enables both texts and clicks, then refreshes progress with
                            // source 3 to leave the countdown view.
                            mutex = true;
                            recoverTime = 0;
                            tvSvGetReward.setEnabled(true);
                            tvSvAccReward.setEnabled(true);
                            isCountDown = true;
                            getProgress(3, 0);
                        }
                    });
                }
            }
        }
    }

    private void showDescPop(View clickView, String text) {
        // A popup anchored under the clicked view that shows the given text and closes on an
        // outside touch.
        final EasyPopup mCirclePop = new EasyPopup(activity);
        View progressContentView = LayoutInflater.from(activity).inflate(R.layout.layout_easy_tips_right3, null);
        mCirclePop.setContentView(progressContentView)
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .createPopup();

        TextView tvIconTips = progressContentView.findViewById(R.id.tv_title_tips);
        tvIconTips.setText(text);
        // Measured before showing, so the popup has a size when it is anchored.
        progressContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        mCirclePop.showAsDropDown(clickView);
    }

    @Override
    public void onConnect(boolean isWifi) {

    }

    @Override
    public void onDisconnect() {

    }

    //广告相关
    private void showRewardAdVideo(int floatType, boolean isCloseAd) {
        isClosedAd = false;
        isReward = false;
        tempFloatType = floatType;
        AdManager.getInstance().showMixVideoAd(activity, ContentConfig.mBaseFinalBean.getHzAdLocation().
                getValuetaskad(), "float", new AdManager.OnAdCloseListener() {
            @Override
            public void onShowAd(WzAdInfo wzAdInfo) {

            }

            @Override
            public void onClosed() {
                onAdClose(tempFloatType);
            }

            @Override
            public void reloadAd(int id) {
                // reloadAd id 5 retries the same ad type; id 1 queues the failure dialog; other
                // ids do nothing.
                if (id == 5) {
                    showRewardAdVideo(floatType, false);
                } else if (id == 1) {
                    CommonDialog commonDialog = new CommonDialog(activity,
                            "观看失败",
                            "广告播放失败，请重新再试",
                            "如有疑问，请联系", R.drawable.ic_video_load_fail);
                    DialogQueueManager.INSTANCE.addTask(activity, commonDialog);
                }
            }

            @Override
            public void reward() {
                isReward = true;
            }
        });
    }

    /**
     * Runs only once per ad, guarded by isClosedAd. With a reward, the success dialog's dismissal
     * calls getProgress(1, floatType), which starts the matching countdown. Without one, the ball
     * is unlocked and a failure dialog is queued, with no progress refresh.
     */
    private void onAdClose(int floatType) {
        if (!isClosedAd) {
            isClosedAd = true;
            //领取成功
            if (isReward) {
                BaseDialog commonDialog = new ProgressTaskDialog(activity,
                        "加速成功",
                        "请继续观看视频获得更多加速机会",
                        "好友加速", "继续加速", R.drawable.ic_progress_task_top_bg, isShowKYD);
                DialogQueueManager.INSTANCE.addTask(activity, commonDialog);
                commonDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        getProgress(1, floatType);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onResume() {

                    }
                });
            } else {
                // Undoes the lock a quick-open click set, since no countdown will follow.
                mutex = true;
                CommonDialog commonDialog = new CommonDialog(activity,
                        "观看失败",
                        "广告播放失败，请重新再试",
                        "如有疑问，请联系", R.drawable.ic_video_load_fail);
                DialogQueueManager.INSTANCE.addTask(activity, commonDialog);
            }
        }
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one, and null disables
     * notifications.
     */
    public void setFloatCallback(FloatCallback callback) {
        this.callback = callback;
    }
}
