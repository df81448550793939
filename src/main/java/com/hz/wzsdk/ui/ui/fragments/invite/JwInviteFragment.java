/*
 * Renders the invite page: it loads the invite configuration and the user's invite wallet, shows
 * reward figures in one of two layouts chosen by the configured reward type, and fills the
 * team-leader section from the bound state and the invite count. initView has to run first,
 * because the other methods and listeners read the view fields it assigns. getData starts the
 * configuration, wallet and unread-message requests. getInviteConfig and multiFissionMyMoney (or
 * multiFissionMyMoneyFail) render the answers, and each of them also ends the pull-to-refresh
 * spinner and the loading state. configBean is the loaded state shared with click handlers, which
 * read leader and admin URLs from it. Data is reloaded on entry, on pull-to-refresh, on becoming
 * visible again and after a successful phone binding.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.ApplyleaderDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.PromotionNoticeDialog;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.IView.invite.IInviteView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.presenter.invite.InvitePresenter;
import com.hz.wzsdk.ui.ui.adapter.invite.JwInviteAdapter;
import com.hz.wzsdk.ui.ui.dialog.MessageCarouselDialog;

import java.util.List;

/**
 * Fragment implementing IInviteView. It holds view references, the last non-null configuration,
 * the rule expand flag and the carousel dialog, and hands its network requests to the injected
 * presenter or DataApi.
 */
public class JwInviteFragment extends BaseCoreFragment implements IInviteView {
    /**
     * 现在邀请按钮
     */
    private TextView tvInviteNow;
    /**
     * 消息通知
     */
    private ImageView ivMessageNotice;
    /**
     * 我的徒弟入口
     */
    private LinearLayout llNewerCount;
    /**
     * 我的徒弟人数
     */
    private TextView tvInviteMyApprentPeople;
    /**
     * 收益专区
     */
    private LinearLayout llEarnCount;
    /**
     * 师徒获得的总现金
     */
    private TextView tvInviteMyApprentAlreadyEarned;
    /**
     * 邀请可提现余额
     */
    private RelativeLayout llInviteWithdrawalAmount;
    /**
     * 可提现金额
     */
    private MultipleTextView tvInviteWithdrawalAmount;
    /**
     * 团队后台
     */
    private RelativeLayout rlTeamManage;
    /**
     * Text inside rlTeamManage; a click opens configBean's admin URL as an H5 page.
     */
    private TextView tvTeamManage;
    /**
     * 成为团长 / 我的团队
     */
    private TextView tvBecomeLeader;
    /**
     * 邀请文案
     */
    private LinearLayout llLeaderContent;
    /**
     * Shows how many more invitees are needed before the user can apply to lead a team, e.g. 10
     * needed and 7 invited gives 3.
     */
    private MultipleTextView tvLeaderContent;
    /**
     * Header with the share percentage; visible only for reward type 2, while rlInviteDesc is its
     * type 1 counterpart.
     */
    private RelativeLayout rlInviteTitle;
    /**
     * 分成比例百分比
     */
    private MultipleTextView mtvInviteTitle;
    /**
     * 团长入口
     */
    private LinearLayout llLeader;

    /**
     * 查看会长奖励
     */
    private TextView tvLookLeaderReward;
    /**
     * Opens the same LEADER_REWARD page as tvLookLeaderReward, but getInviteConfig never changes
     * its visibility.
     */
    private TextView tvLookLeaderRewardNew;
    /**
     * Row holding tvApplyLeader; getInviteConfig makes it visible only for users who are not bound
     * members and whose invite count has reached the team requirement.
     */
    private LinearLayout llApplyLeader;
    /**
     * 申请团长
     */
    private TextView tvApplyLeader;
    /**
     * 查看晋升规则
     */
    private TextView tvPromotionRule;

    /**
     * 红包奖励
     */
    private View include_invite_reward_red;
    private TextView tvInviteRewardTitle;
    private MultipleTextView mtvInviteReward1;
    private TextView tvInviteRewardPosition1;
    private MultipleTextView mtvInviteReward2;
    private TextView tvInviteRewardPosition2;
    private MultipleTextView mtvInviteReward3;
    private TextView tvInviteRewardPosition3;
    private MultipleTextView mtvInviteReward4;
    private TextView tvInviteRewardPosition4;
    /**
     * 更多奖励
     */
    private LinearLayout llInviteRewardMore;
    /**
     * 中间部分
     */
    private View llCenter;
    /**
     * List of task rewards fed by inviteAdapter; shown for reward type 1 and hidden for type 2.
     */
    private RecyclerView cgvInviteRedRewardList;

    /**
     * 会长奖励
     */
    private MultipleTextView mtvApprenticeReward;
    /**
     * 我的奖励
     */
    private MultipleTextView mtvMyReward;
    /**
     * Container of mtvMyReward; visible for reward type 2 and hidden for type 1.
     */
    private LinearLayout llMyReward;
    /**
     * 分成比例
     */
    private MultipleTextView mtvShareRatio;
    /**
     * 单次奖励上限
     */
    private MultipleTextView mtvShareMaxReward;
    /**
     * 邀请奖励金额
     */
    private MultipleTextView mtvInviteAmount;
    private RelativeLayout rlInviteDesc;
    /**
     * Backs cgvInviteRedRewardList; replaceAll swaps in the config's task list each time a type 1
     * configuration arrives.
     */
    public JwInviteAdapter inviteAdapter;
    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout swiper;
    /**
     * Source of the configuration and wallet requests made in getData, so it must be injected
     * before initData or a refresh runs.
     */
    @InjectPresenter
    public InvitePresenter presenter;
    /**
     * 从tab进：true 从推荐进入：false
     */
    private boolean isFromTab;
    /**
     * 邀请规则点击下拉按钮，是否展开
     */
    private boolean isShow = true;
    /**
     * 规则展开状态
     */
    private TextView tvRuleStatus;
    private ImageView ivRuleStatus;
    private TextView tvRule;
    private LinearLayout llRule;
    private LinearLayout llTop;
    private ImageView ivInviteNoTop;
    /**
     * 邀请规则
     */
    private RelativeLayout rlRule;
    /**
     * 背景色
     */
    private GradientDrawable background;
    /**
     * Scroll container used by the welfare and more-rewards clicks to jump to rlRule and to just
     * below llCenter.
     */
    private NestedScrollView nsvInvite;
    /**
     * 徒弟福利
     */
    private TextView tvApprenticeWelfare;
    /**
     * 邀请配置
     */
    private InviteConfigBean configBean;

    /**
     * Kept so initData can skip queuing a second carousel while the previous one is still showing.
     */
    private MessageCarouselDialog messageCarouselDialog; // 消息轮播弹窗

    /**
     * Starts three independent requests whose results may arrive in any order; each callback
     * updates only its own views.
     */
    private void getData() {
        presenter.getInviteConfig();
        presenter.getWithdrawMyWallet();

        DataApi.getInstance().noticeGetRecordMsg(2, new DataApi.OnMessageCallback() {
            @Override
            public void onMessageSuccess(int unreadMsg) {
                // Any positive unread count switches to the red icon, and zero or less restores
                // the plain one; a failure leaves whichever icon was last set.
                if (unreadMsg > 0) {
                    ivMessageNotice.setImageResource(R.drawable.ic_message_notice_red);
                } else {
                    ivMessageNotice.setImageResource(R.drawable.ic_message_notice);
                }
            }

            @Override
            public void onMessageFailed(String msg) {
            }
        });
    }

    /**
     * Stores the flag under the isFromTab key that initView reads back, with false as the default
     * when it is absent.
     */
    public static JwInviteFragment newInstance(boolean bol) {
        Bundle args = new Bundle();
        args.putBoolean("isFromTab", bol);

        JwInviteFragment initiate = new JwInviteFragment();
        initiate.addSupportArguments(args);
        return initiate;
    }

    /**
     * 申请团长弹框
     */
    private void showApplyleaderDialog(String url) {
        ApplyleaderDialog applyleaderDialog = new ApplyleaderDialog(_mActivity);
        applyleaderDialog.setmImagePath(url);
        applyleaderDialog.show();
    }


    @Override
    public void getInviteConfig(InviteConfigBean inviteConfigBean) {
        // The spinner and loading indicator are stopped before the null check, so a null
        // configuration still ends the refresh but leaves every view as it was.
        swiper.setRefreshing(false);
        hideLoading(null);
        if (inviteConfigBean != null) {
            // Saved for the apply-leader and team-admin clicks, which read URLs from it; until a
            // non-null config arrives it keeps its previous value.
            configBean = inviteConfigBean;
            // An empty or null attention text hides both the rule block and the welfare shortcut
            // that scrolls to it.
            if (TextUtils.isEmpty(inviteConfigBean.getAttentionDesc())) {
                rlRule.setVisibility(View.GONE);
                tvApprenticeWelfare.setVisibility(View.GONE);
            } else {
                rlRule.setVisibility(View.VISIBLE);
                tvApprenticeWelfare.setVisibility(View.VISIBLE);
            }
            tvRule.setText(inviteConfigBean.getAttentionDesc());
            // Reward type 2 is the percentage-share layout: the user rate is shown as a percent,
            // and the four red reward slots are computed from it. Example: a rate of 0.3 gives 30
            // for the title and the share ratio, and slot amounts of 3, 15, 30 and 60 for
            // withdrawals of 10, 50, 100 and 200 yuan.
            if (inviteConfigBean.getInviteRewardType() == 2) {
                rlInviteTitle.setVisibility(View.VISIBLE);
                rlInviteDesc.setVisibility(View.GONE);
                mtvInviteTitle.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getUserRewardRate() * 100.0F) + "%");
                mtvShareRatio.setVisibility(View.VISIBLE);
                llMyReward.setVisibility(View.VISIBLE);
                cgvInviteRedRewardList.setVisibility(View.GONE);
                mtvShareRatio.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getUserRewardRate() * 100.0F) + "%");
                mtvApprenticeReward.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getEffectRewardAmount()));
                mtvMyReward.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getMyRewardAmount()));
                // A cap of zero or less hides the per-reward maximum instead of showing it.
                if (inviteConfigBean.getUserRewardMax() > 0) {
                    mtvShareMaxReward.setVisibility(View.VISIBLE);
                    mtvShareMaxReward.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getUserRewardMax()));
                } else {
                    mtvShareMaxReward.setVisibility(View.GONE);
                }
                include_invite_reward_red.setVisibility(View.VISIBLE);
                tvInviteRewardTitle.setText(ResUtils.getString(R.string.invite_reward_tips_title1));
                mtvInviteReward1.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getUserRewardRate() * 10.0F, 1));
                tvInviteRewardPosition1.setText("提现10元");
                mtvInviteReward2.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getUserRewardRate() * 50.0F, 1));
                tvInviteRewardPosition2.setText("提现50元");
                mtvInviteReward3.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getUserRewardRate() * 100.0F, 1));
                tvInviteRewardPosition3.setText("提现100元");
                mtvInviteReward4.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getUserRewardRate() * 200.0F, 1));
                tvInviteRewardPosition4.setText("提现200元");

            } else if (inviteConfigBean.getInviteRewardType() == 1) {
                rlInviteTitle.setVisibility(View.GONE);
                rlInviteDesc.setVisibility(View.VISIBLE);
                mtvInviteAmount.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getTaskRewardAmount()));
                mtvShareRatio.setVisibility(View.GONE);
                llMyReward.setVisibility(View.GONE);
                mtvShareMaxReward.setVisibility(View.GONE);
                cgvInviteRedRewardList.setVisibility(View.VISIBLE);
                // The adapter gets the whole list even when the red slots below end up hidden.
                inviteAdapter.replaceAll(inviteConfigBean.getTaskList());
                tvInviteRewardTitle.setText(ResUtils.getString(R.string.invite_reward_tips_title2));
                List<InviteConfigBean.NewUserBean> taskList = inviteConfigBean.getTaskList();
                // The four slots read indexes 0 to 3, so at least four tasks are required. With
                // three or fewer, or a null list, the whole red block is hidden instead. Each slot
                // label puts the task's withdraw amount, e.g. 20, between the fixed prefix and
                // suffix.
                if (taskList != null && taskList.size() > 3) {
                    include_invite_reward_red.setVisibility(View.VISIBLE);
                    mtvInviteReward1.setContentText(AccountInfoUtils.floatToString(taskList.get(0).getAmount(), 1));
                    tvInviteRewardPosition1.setText("提现" + taskList.get(0).getWithdrawAmount() + "元");
                    mtvInviteReward2.setContentText(AccountInfoUtils.floatToString(taskList.get(1).getAmount(), 1));
                    tvInviteRewardPosition2.setText("提现" + taskList.get(1).getWithdrawAmount() + "元");
                    mtvInviteReward3.setContentText(AccountInfoUtils.floatToString(taskList.get(2).getAmount(), 1));
                    tvInviteRewardPosition3.setText("提现" + taskList.get(2).getWithdrawAmount() + "元");
                    mtvInviteReward4.setContentText(AccountInfoUtils.floatToString(taskList.get(3).getAmount(), 1));
                    tvInviteRewardPosition4.setText("提现" + taskList.get(3).getWithdrawAmount() + "元");
                } else {
                    include_invite_reward_red.setVisibility(View.GONE);
                }
            }

            // The leader section appears only when a team size requirement greater than zero is
            // configured.
            if (inviteConfigBean.getTeamNeedNum() > 0) {
                llLeader.setVisibility(View.VISIBLE);
            } else {
                llLeader.setVisibility(View.GONE);
            }
            //判断是否是团长
            if (inviteConfigBean.getIsBindMember() == 1) {
                // A bound member (value 1) sees team management and none of the progress, reward
                // or apply rows.
                tvBecomeLeader.setText("我的团队");
                tvLeaderContent.setVisibility(View.GONE);
                llLeaderContent.setVisibility(View.GONE);
                //查看会长奖励
                tvLookLeaderReward.setVisibility(View.GONE);
                //申请团长
                llApplyLeader.setVisibility(View.GONE);
                rlTeamManage.setVisibility(View.VISIBLE);
            } else {
                tvBecomeLeader.setText("成为团长");
                //判断还差多少人
                if (inviteConfigBean.getInviteNum() < inviteConfigBean.getTeamNeedNum()) {
                    // Shows the shortfall, e.g. needing 10 with 7 invited gives 3; concatenating
                    // an empty string turns the int into text.
                    tvLeaderContent.setContentText((inviteConfigBean.getTeamNeedNum() - inviteConfigBean.getInviteNum()) + "");
                    tvLeaderContent.setVisibility(View.VISIBLE);
                    llLeaderContent.setVisibility(View.VISIBLE);
                    //查看会长奖励
                    tvLookLeaderReward.setVisibility(View.VISIBLE);
                    //申请团长
                    llApplyLeader.setVisibility(View.GONE);
                    rlTeamManage.setVisibility(View.GONE);
                } else {  //够人显示申请团长
                    // The requirement has been reached or passed, e.g. 10 needed and 12 invited,
                    // so only the apply row is shown.
                    tvLeaderContent.setVisibility(View.GONE);
                    llLeaderContent.setVisibility(View.GONE);
                    //查看会长奖励
                    tvLookLeaderReward.setVisibility(View.GONE);
                    //申请团长
                    llApplyLeader.setVisibility(View.VISIBLE);
                    rlTeamManage.setVisibility(View.GONE);
                }
            }
        }


    }

    @Override
    public void getShareConfig(ShareConfigBean shareConfigBean) {
        // Only ends the refresh and loading states; the share configuration itself is not used
        // here.
        swiper.setRefreshing(false);
        hideLoading(null);
    }

    @Override
    public void initData() {
        // The promotion rule link and its one-time notice depend on the dynamic config; if the
        // config, its app-in section or its promote section is missing, the link is hidden.
        NewDynamicConfig dynamicConfig = DynamicManager.getInstance().getDynamic();
        if (dynamicConfig != null && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getPromote() != null) {
            if (dynamicConfig.getAppIn().getPromote().getIspresentationrules() == 0) {
                tvPromotionRule.setVisibility(View.GONE);
            } else {
                tvPromotionRule.setVisibility(View.VISIBLE);
                // The promoteRule preference works as a once-only marker: 0 queues the notice and
                // is set to 1 right away, so later entries only show the link.
                if (SPUtils.getInt("promoteRule", 0) == 0) {
                    PromotionNoticeDialog promotionNoticeDialog = new PromotionNoticeDialog(_mActivity);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, promotionNoticeDialog);
                    SPUtils.putInt("promoteRule", 1);
                }
            }
        } else {
            tvPromotionRule.setVisibility(View.GONE);
        }

        // The message carousel needs the IM entrance enabled, the qqim section present and
        // messagepopupwindow equal to 1. It is skipped while the isShowMessageCarousel preference
        // is true, and this class only reads that preference.
        if (IMManager.getInstance().isShowMessageEntrance() && dynamicConfig != null
                && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getQqim() != null) {
            // 是否显示消息轮播  1显示
            int messagepopupwindow = dynamicConfig.getAppIn().getQqim().getMessagepopupwindow();
            boolean isShowMessageCarousel = SPUtils.getBoolean("isShowMessageCarousel", false);
            if (!isShowMessageCarousel && messagepopupwindow == 1) {
                if (messageCarouselDialog == null || !messageCarouselDialog.isShowing()) {
                    messageCarouselDialog = new MessageCarouselDialog(_mActivity);
                    DialogQueueManager.INSTANCE.addTask(_mActivity, messageCarouselDialog);
                }
            }
        }

        // Loading is shown before the requests start; the first callback to return hides it.
        showLoading(null);
        getData();
    }

    @Override
    public void initListener() {
        ivMessageNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that ClickUtils reports as a fast repeat, so one tap opens only
                // one page; the other click handlers below use the same guard.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // 消息
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "MESSAGE_TEAM_MAIN");
            }
        });
        // Pull-to-refresh reruns the same requests; the swipe spinner is turned off by whichever
        // callback arrives first.
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading(null);
                getData();
            }
        });

        tvInviteNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The invite_click stat is recorded on every accepted tap, before the login check,
                // so taps from users without a bound number are counted too.
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_click.key, DelayPutStatHelper.DelayPutStatMnum.invite_click.loc, true);

                //未绑定手机号时提示登录，已绑定则直接分享
                MineInfo mineInfo = MineInfoDispatcher.getInstance().getMinInfo();
                // A user with no loaded info or no mobile number gets a login prompt instead of
                // the share sheet.
                if (mineInfo == null || TextUtils.isEmpty(mineInfo.getMobile())) {
                    CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "登录提醒", "邀请好友下载软件，您可获得推\n广收入。请登录会员，参与邀请\n有礼活动吧~", 0, "登录会员", R.drawable.ic_dev_sim_remind);
                    commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                        @Override
                        public void onClickBtn() {
                            // The dialog is dismissed before bindPhone starts the bind flow; a
                            // successful bind reloads the page data.
                            commonOneBtnDialog.dismiss();
                            bindPhone();
                        }
                    });
                    commonOneBtnDialog.show();
                } else {
                    // Sharing uses the Invitation location; result, error and cancel each show a
                    // toast, and onStart does nothing.
                    ShareManager.INSTANCE.share(_mActivity, ShareLoc.Invitation, new HZShareListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onResult() {
                            ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_success));
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_failed));
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_cancel));
                        }
                    });

                }

            }
        });

        // Each entry row opens its own page through QuickManager with a fixed key.
        llNewerCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_DISCIPLE");
            }
        });
        llEarnCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_INCOME");
            }
        });
        llInviteWithdrawalAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MONEY");
            }
        });
        llLeaderContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
            }
        });
        tvLookLeaderReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Opens the leader reward page with invite as the extra argument, as
                // tvLookLeaderRewardNew below does.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "LEADER_REWARD", "invite");
            }
        });
        tvLookLeaderRewardNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "LEADER_REWARD", "invite");
            }
        });
        tvApplyLeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Records the leader-benefits stat, then shows the apply dialog with the team
                // connect URL from configBean, so a configuration must already have been received.
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_foreman_benefits.key, DelayPutStatHelper.DelayPutStatMnum.pop_foreman_benefits.loc, true);
                showApplyleaderDialog(configBean.getTeamConnectUrl());
            }
        });
        tvPromotionRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "PROMOTION_RULE", "invite");
            }
        });
        tvTeamManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Opens the team admin URL from configBean as an H5 page with an empty second
                // argument.
                QuickManager.INSTANCE.startWithH5(_mActivity, configBean.getChAdminUrl(), "");
            }
        });
        //邀请规则点击部分展开
        llRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // isShow tracks whether the rule text is expanded. It starts true, so the first
                // tap collapses the text and changes the label and arrow, and the next tap
                // reverses that.
                if (isShow) {
                    tvRuleStatus.setText("展开");
                    ivRuleStatus.setImageResource(R.drawable.ic_invite_down);
                    tvRule.setVisibility(View.GONE);
                    isShow = false;
                } else {
                    tvRuleStatus.setText("收起");
                    ivRuleStatus.setImageResource(R.drawable.ic_invite_up);
                    tvRule.setVisibility(View.VISIBLE);
                    isShow = true;
                }
            }
        });
        //徒弟福利
        tvApprenticeWelfare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Highlights the rule block. Its background is set to the start colour at once,
                // and the scroll is posted so it runs after pending layout, when rlRule.getTop()
                // is current. After 500 ms, a 1000 ms animation blends the colour to the end
                // value.
                int end = ResUtils.getColor(R.color.hzwz_color_ffff);
                int start = ResUtils.getColor(R.color.color_ffd6d6);
                background.setColor(start);
                nsvInvite.post(() -> {
                    nsvInvite.smoothScrollTo(0, rlRule.getTop());
                });
                ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
                animator.setDuration(1000);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // ArgbEvaluator yields packed ARGB integers, so the boxed value casts
                        // straight to int and is written into rlRule's background drawable on each
                        // frame.
                        int value = (int) valueAnimator.getAnimatedValue();
                        background.setColor(value);
                    }
                });
                rlRule.postDelayed(() -> animator.start(), 500);
            }
        });

        llInviteRewardMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Posted for the same reason as above; scrolling to llCenter's bottom puts the
                // content just below llCenter at the top of the scroll view.
                nsvInvite.post(() -> {
                    nsvInvite.smoothScrollTo(0, llCenter.getBottom());
                });
            }
        });

    }


    @Override
    public void initView() {
        // Arguments are absent when the fragment was not built through newInstance, and then
        // isFromTab stays false.
        if (getArguments() != null) {
            isFromTab = getArguments().getBoolean("isFromTab", false);
        }

        tvInviteNow = findViewById(R.id.tv_invite_now);
        // The scale sequence starts and ends at 1f and peaks at 1.1f, so the invite button
        // finishes at its normal size.
        AnimationUtils.startBreathAnimation(tvInviteNow, new float[]{1f, 1.05f, 1.1f, 1.05f, 1f});
        llNewerCount = findViewById(R.id.ll_newer_count);
        tvInviteMyApprentPeople = findViewById(R.id.tv_invite_my_apprent_people);
        llEarnCount = findViewById(R.id.ll_earn_count);
        tvInviteMyApprentAlreadyEarned = findViewById(R.id.tv_invite_my_apprent_already_earned);

        llInviteWithdrawalAmount = findViewById(R.id.ll_invite_withdrawal_amount);
        tvInviteWithdrawalAmount = findViewById(R.id.tv_invite_withdrawal_amount);

        llLeaderContent = findViewById(R.id.ll_leader_content);
        tvLeaderContent = findViewById(R.id.tv_leader_content);

        llLeader = findViewById(R.id.ll_leader);
        tvLookLeaderReward = findViewById(R.id.tv_look_leader_reward);
        llApplyLeader = findViewById(R.id.ll_apply_leader);
        tvLookLeaderRewardNew = findViewById(R.id.tv_look_leader_reward_new);
        tvApplyLeader = findViewById(R.id.tv_apply_leader);
        tvPromotionRule = findViewById(R.id.tv_promotion_rule);

        include_invite_reward_red = findViewById(R.id.include_invite_reward_red);
        tvInviteRewardTitle = findViewById(R.id.tv_invite_reward_title);
        mtvInviteReward1 = findViewById(R.id.mtv_invite_reward_1);
        tvInviteRewardPosition1 = findViewById(R.id.tv_invite_reward_position_1);
        mtvInviteReward2 = findViewById(R.id.mtv_invite_reward_2);
        tvInviteRewardPosition2 = findViewById(R.id.tv_invite_reward_position_2);
        mtvInviteReward3 = findViewById(R.id.mtv_invite_reward_3);
        tvInviteRewardPosition3 = findViewById(R.id.tv_invite_reward_position_3);
        mtvInviteReward4 = findViewById(R.id.mtv_invite_reward_4);
        tvInviteRewardPosition4 = findViewById(R.id.tv_invite_reward_position_4);
        llInviteRewardMore = findViewById(R.id.ll_invite_reward_more);
        llCenter = findViewById(R.id.ll_center);
        cgvInviteRedRewardList = findViewById(R.id.cgv_invite_red_reward_list);
        mtvShareRatio = findViewById(R.id.mtv_share_ratio);
        mtvApprenticeReward = findViewById(R.id.mtv_apprentice_reward);
        mtvMyReward = findViewById(R.id.mtv_my_reward);
        llMyReward = findViewById(R.id.ll_my_reward);
        mtvShareMaxReward = findViewById(R.id.mtv_share_max_reward);
        // The adapter and layout manager are attached here, before any config arrives, so
        // replaceAll in getInviteConfig has a bound list to update.
        inviteAdapter = new JwInviteAdapter();
        cgvInviteRedRewardList.setLayoutManager(new LinearLayoutManager(_mActivity));
        cgvInviteRedRewardList.setAdapter(inviteAdapter);
        swiper = findViewById(R.id.swiper);


        // The invite_show stat is recorded each time the view is built.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_show.key, DelayPutStatHelper.DelayPutStatMnum.invite_show.loc, true);
        //会长
        tvBecomeLeader = findViewById(R.id.tv_become_leader);
        rlTeamManage = findViewById(R.id.rl_team_manage);
        tvTeamManage = findViewById(R.id.tv_team_manage);

        tvApprenticeWelfare = findViewById(R.id.tv_Apprentice_welfare);
        rlRule = findViewById(R.id.rl_rule);
        nsvInvite = findViewById(R.id.nsv_invite);
        // The cast requires rlRule's background to be a GradientDrawable; the welfare animation
        // recolours this same drawable.
        background = (GradientDrawable) rlRule.getBackground();
        llTop = findViewById(R.id.ll_top);
        llRule = findViewById(R.id.ll_rule);
        tvRuleStatus = findViewById(R.id.tv_rule_status);
        ivRuleStatus = findViewById(R.id.iv_rule_status);
        tvRule = findViewById(R.id.tv_rule);
        ivInviteNoTop = findViewById(R.id.iv_invite_no_top);

        mtvInviteAmount = findViewById(R.id.mtv_invite_amount);
        rlInviteTitle = findViewById(R.id.rl_invite_title);
        rlInviteDesc = findViewById(R.id.rl_invite_desc);
        mtvInviteTitle = findViewById(R.id.mtv_invite_title);

        // Must be assigned before getData runs, since the unread-message callback sets its image.
        ivMessageNotice = findViewById(R.id.iv_message_notice);
    }


    /**
     * 我的钱包内容
     *
     * @param multiFissionMyMoneyBean
     */
    @Override
    public void multiFissionMyMoney(MultiFissionMyMoneyBean multiFissionMyMoneyBean) {
        // Ends the refresh state first, then fills the invite count, the total earned and the
        // withdrawable balance; a null bean leaves the previous values.
        swiper.setRefreshing(false);
        hideLoading(null);
        if (multiFissionMyMoneyBean != null) {
            tvInviteMyApprentPeople.setText(String.valueOf(multiFissionMyMoneyBean.getInviteNum()));
            tvInviteMyApprentAlreadyEarned.setText(multiFissionMyMoneyBean.getTotalAmount());
            tvInviteWithdrawalAmount.setContentText(multiFissionMyMoneyBean.getAvailableWithdrawal());
        }
    }

    @Override
    public void multiFissionMyMoneyFail(String msg) {
        // On failure the spinner still stops and the message is shown as a toast, while the
        // previous wallet values stay on screen.
        swiper.setRefreshing(false);
        hideLoading(null);
        ToastUtils.toast(msg);
    }

    @Override
    public void onSupportVisible(boolean hidden) {
        super.onSupportVisible(hidden);
        // Reloads whenever the fragment becomes visible with hidden false, so returning from pages
        // opened here shows fresh counts and balances.
        if (!hidden) {
            getData();
        }
    }

    /**
     * 绑定手机号，成功后刷新数据
     */
    private void bindPhone() {
        // Only success is acted on, by reloading the page data; the ad-related callbacks and the
        // failure callback do nothing.
        QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String returnValue) {
                getData();
            }

            @Override
            public void onVideoClose(boolean isReward) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onRewardVideoShown(WzAdInfo info) {

            }

            @Override
            public void onFail(String errorCode, String errorMsg) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        // The layout inflated for this fragment; the ids looked up in initView come from it.
        return R.layout.fragment_invite;
    }
}
