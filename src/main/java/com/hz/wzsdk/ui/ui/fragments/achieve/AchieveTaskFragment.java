/*
 * Shows the achievement task list and lets the user claim rewards. initView records an exposure
 * stat, binds the views, starts a countdown text from DateUtils.endMonthDiff that refreshes once a
 * minute, shows a bottom banner ad and prepares the list. initData and pull-to-refresh ask the
 * presenter for the list, which reports back through onAchieveTaskSuccess or onAchieveTaskFailed
 * to switch between the data and no-data panels. Claims also go through the presenter, and a
 * successful claim reloads the list once its reward dialog is dismissed. onDestroy stops the timer
 * and dispatches an update_app_list event.
 */
package com.hz.wzsdk.ui.ui.fragments.achieve;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.poster.Dispatcher;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.RewardFailedDialog;
import com.hz.wzsdk.ui.IView.achieve.IAchieveTaskListView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskListBean;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskRewardBean;
import com.hz.wzsdk.ui.presenter.achieve.AchieveTaskPresenter;
import com.hz.wzsdk.ui.ui.adapter.achieve.AchieveTaskAdapter;
import com.hz.wzsdk.ui.ui.dialog.TaskRewardDialog;

/**
 * 成就任务
 */
public class AchieveTaskFragment extends BaseCoreFragment implements IAchieveTaskListView {

    private RelativeLayout rlData, rlNoData;
    private TextView tvGoHome, tvCountDown;
    private RecyclerView rvAchieveTask;
    private AchieveTaskAdapter achieveTaskAdapter;
    private CustomToolBar toolBar;
    /**
     * Timer behind the countdown text; cancelled and cleared in onDestroy.
     */
    private RxTimerUtils rxTimerUtils;
    private LinearLayout llBack;
    private MultipleTextView mtvTotalReward, mtvHighestReward;
    private FrameLayout flAdBannerContainer;
    private SwipeRefreshLayout swipeRefresh;
    @InjectPresenter
    public AchieveTaskPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achieve_task;
    }

    @Override
    public void initData() {
        // The loading view shown here is hidden by both list callbacks, success and failure.
        showLoading(null);
        getData();
    }

    @Override
    public void initListener() {
        // Uses toolBar, tvGoHome, llBack, swipeRefresh and achieveTaskAdapter, all assigned in
        // initView, so this must run after initView.
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView iv) {
                // Taps flagged by ClickUtils.isFastDoubleClick are ignored, here and in the other
                // handlers.
                if (ClickUtils.isFastDoubleClick(iv)) {
                    return;
                }
                pop();
            }
        });
        tvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //回到主页
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                pop();
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh shows the loading view as well; the spinner is stopped by
                // setRefreshing(false) in every presenter callback.
                showLoading(null);
                getData();
            }
        });
        achieveTaskAdapter.setOnItemChildClickListener(R.id.tv_achieve_task_status, new RVAdapter.OnItemChildClickListener<AchieveTaskListBean.AchieveTaskBean>() {

            @Override
            public void onItemChildClick(View view, AchieveTaskListBean.AchieveTaskBean data, int position) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // Only status 2 starts a claim; taps on items in any other status do nothing. The
                // result comes back through onAchieveTaskRewardSuccess or
                // onAchieveTaskRewardFailed.
                if (data.getStatus() == 2) {
                    //领奖
                    mPresenter.getAchievementReward(data.getTaskAchievementId());
                }
            }
        });
    }

    @Override
    public void initView() {
        //入口曝光
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_achievement_show.key, DelayPutStatHelper.DelayPutStatMnum.invite_achievement_show.loc,true);

        rlNoData = findViewById(R.id.rl_no_data);
        toolBar = findViewById(R.id.tool_bar);
        tvGoHome = findViewById(R.id.tv_go_home);
        rlData = findViewById(R.id.rl_data);
        llBack = findViewById(R.id.ll_achieve_back);
        mtvTotalReward = findViewById(R.id.mtv_total_reward);
        tvCountDown = findViewById(R.id.tv_count_down);
        rvAchieveTask = findViewById(R.id.rv_achieve_task);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        mtvHighestReward = findViewById(R.id.mtv_highest_reward);
        rxTimerUtils = RxTimerUtils.get();
        setCountDown();
        // The banner goes into flAdBannerContainer at the page-bottom location from the shared
        // config.
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        achieveTaskAdapter = new AchieveTaskAdapter(_mActivity);
        rvAchieveTask.setAdapter(achieveTaskAdapter);
        rvAchieveTask.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds dp_10 below every item, the last one included; getDimension returns a float in
        // pixels, which the cast truncates, so 27.5 becomes 27.
        rvAchieveTask.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
    }

    private void setCountDown() {
        // The text is set once right away so it is not empty during the first interval, then
        // refreshed every 60 * 1000 = 60000 ms.
        tvCountDown.setText(DateUtils.endMonthDiff());
        rxTimerUtils.interval(60 * 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                tvCountDown.setText(DateUtils.endMonthDiff());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onAchieveTaskFailed(String error) {
        // Any failure loading the list shows the no-data panel; the error text is not displayed.
        swipeRefresh.setRefreshing(false);
        hideLoading(null);
        rlNoData.setVisibility(View.VISIBLE);
        rlData.setVisibility(View.GONE);
    }

    @Override
    public void onAchieveTaskRewardFailed(String error) {
        swipeRefresh.setRefreshing(false);
        // The failure dialog is handed to DialogQueueManager instead of being shown directly.
        RewardFailedDialog rewardFailedDialog = new RewardFailedDialog(_mActivity, "领奖失败，请联系客服");
        DialogQueueManager.INSTANCE.addTask(_mActivity, rewardFailedDialog);
    }

    @Override
    public void onAchieveTaskRewardSuccess(AchieveTaskRewardBean rewardBean) {
        swipeRefresh.setRefreshing(false);
        // Only getReceiveSataus() == 1 counts as a successful claim; a null bean or any other
        // status gets the same failure dialog as a failed request.
        if (rewardBean != null && rewardBean.getReceiveSataus() == 1) {
            BaseDialog taskRewardDialog = new TaskRewardDialog(_mActivity, rewardBean.getReceiveReward(), "恭喜获得成就奖励", R.drawable.ic_achieve_task_reward);
            DialogQueueManager.INSTANCE.addTask(_mActivity, taskRewardDialog);
            taskRewardDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    // Reloading after the reward dialog closes refreshes the claimed task's status
                    // and the reward totals.
                    getData();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onResume() {

                }
            });
        } else {
            RewardFailedDialog rewardFailedDialog = new RewardFailedDialog(_mActivity, "领奖失败，请联系客服");
            DialogQueueManager.INSTANCE.addTask(_mActivity, rewardFailedDialog);
        }
    }

    @Override
    public void onAchieveTaskSuccess(AchieveTaskListBean listBean) {
        swipeRefresh.setRefreshing(false);
        hideLoading(null);
        // Example: a null bean, a null list or an empty list all show the no-data panel and leave
        // the reward totals unchanged; a list of one task fills the totals and replaces the
        // adapter's contents.
        if (listBean != null && listBean.getList() != null && listBean.getList().size() > 0) {
            mtvTotalReward.setContentText(listBean.getCurrentTotalReward());
            mtvHighestReward.setContentText(listBean.getHighestAmount());
            rlNoData.setVisibility(View.GONE);
            rlData.setVisibility(View.VISIBLE);
            achieveTaskAdapter.replaceAll(listBean.getList());
        } else {
            rlNoData.setVisibility(View.VISIBLE);
            rlData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the per-minute updates to tvCountDown after the fragment is destroyed;
        // nulling the field makes a second call skip this block.
        if (rxTimerUtils != null) {
            rxTimerUtils.cancel();
            rxTimerUtils = null;
        }
        // Broadcasts the update_app_list event through Dispatcher on every destroy, whatever
        // happened on the page.
        Dispatcher.getInstance().dispatch("update_app_list");
    }

    /**
     * Only starts the request; results arrive later through the IAchieveTaskListView callbacks
     * above.
     */
    private void getData() {
        mPresenter.getAchievementList();
    }
}
