/*
 * Builds and drives the multi-level invite screen: it binds the layout in initView, wires click
 * handlers in initListener and starts loading in initData, and the views fill in when the injected
 * presenter calls back. getData asks for the fission summary and the invite configuration and
 * fetches the unread message count through DataApi. The contract-sign status is requested
 * separately with presenter.getSignStatusById, on every visit, on refresh and after login. It
 * arrives in fddSignStatus, which shows or hides the sign row and may open a dialog. The fields
 * multiFissionInfoBean and mineInfo cache the last summary and login profile, and click handlers
 * read them later.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.LevelExclusiveDialog;
import com.hz.wzsdk.core.ui.dialog.PromotionNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.RuleExplanationDialog;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.IView.fission.IFissionsInviteView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fdd.FddSignStatusBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.presenter.fission.FissionsInvitePresenter;
import com.hz.wzsdk.ui.ui.dialog.FddSignDialog;
import com.hz.wzsdk.ui.ui.dialog.FddSigningDialog;
import com.hz.wzsdk.ui.ui.dialog.FddSigningOneBtnDialog;
import com.hz.wzsdk.ui.ui.dialog.MessageCarouselDialog;

import java.util.List;

/**
 * Screen fragment that acts as the IFissionsInviteView for FissionsInvitePresenter. The
 * presenter's result methods are the only places that stop the loading indicator and the swipe
 * spinner.
 */
public class JwMultiFissionInviteFragment extends BaseCoreFragment implements IFissionsInviteView {

    private SwipeRefreshLayout swipe;
    private TextView tvRule;
    private TextView tv_rule_no_level;
    private RoundImageView rivAvatar;
    private RelativeLayout rlUserinfo;
    private ShapeTextView stvRule;
    private TextView tvTotalPeople;
    private TextView tvTodayReward;
    private TextView tvTodayAmount;
    private TextView tvYestodayAmount;
    private MultipleTextView tvLeaderContent;
    private TextView tvEquityNum;
    private TextView tvPromotion;
    private RelativeLayout rlMoney;
    private RelativeLayout rlIncome;
    private FrameLayout flAdContainer;
    private RelativeLayout rlPromotion;
    private RelativeLayout rlDisciple;
    private RelativeLayout rlInfo;
    private ImageView ivShowTotal;
    private TextView tvAvailableWithdrawal;
    private TextView tvYesterdayAmount;
    private LinearLayout llNoData;
    private MultipleTextView mtvContactService;
    private TextView tvRefresh;
    private View rl_no_level;
    private View rlMulInviteIndex;
    private ImageView ivIndexCenterLevel;
    private RelativeLayout rlSign;
    private RelativeLayout rlPromotionRule;
    private RelativeLayout rlInviteTitle;
    private RelativeLayout rlInviteDesc;
    private MultipleTextView mtvInviteAmount;
    private MultipleTextView mtvInviteTitle;
    private RelativeLayout rlExclusiveService;
    private TextView tvExclusiveService;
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
    private LinearLayout llInviteRewardMore;
    private ImageView ivMessageNotice;
    private RelativeLayout rlMessage;
    private ShapeTextView stvMessageNum;

    private boolean isFromTab;

    /**
     * Last summary given to multiFissionInfo; null before the first result or when the presenter
     * delivered null. A failed load leaves the previous value in place, so the rule and popup
     * handlers keep using older data.
     */
    private MultiFissionInfoBean multiFissionInfoBean;

    /**
     * Cached login profile. An empty mobile number is treated as not logged in; the field is
     * refreshed by tvRefresh clicks and by MineInfo events.
     */
    private MineInfo mineInfo;

    @InjectPresenter
    public FissionsInvitePresenter presenter;
    /**
     * Kept so initData does not queue a second carousel dialog while one from an earlier call is
     * still showing.
     */
    private MessageCarouselDialog messageCarouselDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multi_fission_invite_new;
    }

    /**
     * Fires the requests one after another without waiting; each result arrives on its own
     * callback, so the screen can update in any order. The sign status is not fetched here, which
     * is why refresh paths call getSignStatusById next to it.
     */
    private void getData() {
        presenter.getMultiFissionInfo();
        presenter.getInviteConfig();
        // A positive count switches to the red bell icon and shows the number on the badge; zero
        // or less restores the plain icon and hides the badge. A failure leaves both views
        // unchanged.
        DataApi.getInstance().noticeGetRecordMsg(2, new DataApi.OnMessageCallback() {
            @Override
            public void onMessageSuccess(int msgCount) {
                if (msgCount > 0) {
                    ivMessageNotice.setImageResource(R.drawable.ic_message_notice_red);
                    stvMessageNum.setVisibility(View.VISIBLE);
                    stvMessageNum.setText(String.valueOf(msgCount));
                } else {
                    stvMessageNum.setVisibility(View.GONE);
                    ivMessageNotice.setImageResource(R.drawable.ic_message_notice);
                }
            }

            @Override
            public void onMessageFailed(String code) {

            }
        });
    }

    /**
     * Factory that stores the flag under "isFromTab" through addSupportArguments; initView reads
     * it back with false as the default.
     */
    public static JwMultiFissionInviteFragment newInstance(boolean isFromTab) {

        Bundle args = new Bundle();
        args.putBoolean("isFromTab", isFromTab);
        JwMultiFissionInviteFragment fragment = new JwMultiFissionInviteFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    /**
     * Runs on every visibility change, not just the first, so the sign state and its dialogs are
     * checked again each time the user comes back to this screen.
     */
    @Override
    public void onSupportVisible(boolean isFirst) {
        super.onSupportVisible(isFirst);
        presenter.getSignStatusById();
    }

    /**
     * Binds every view before any listener is attached, which initListener relies on. It then
     * decides on the promotion-rule entry and its one-time notice, and shows the login prompt when
     * no mobile number is known.
     */
    @Override
    public void initView() {
        if (getArguments() != null) {
            isFromTab = getArguments().getBoolean("isFromTab", false);
        }
        // Records the invite-screen show statistic using the key and location held by the
        // invite_show entry.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_show.key, DelayPutStatHelper.DelayPutStatMnum.invite_show.loc, true);
        rlUserinfo = findViewById(R.id.rl_userinfo);
        swipe = findViewById(R.id.swipe);
        tvRule = findViewById(R.id.tv_rule);
        tv_rule_no_level = findViewById(R.id.tv_rule_no_level);
        rivAvatar = findViewById(R.id.riv_avatar);
        stvRule = findViewById(R.id.stv_rule);
        tvTotalPeople = findViewById(R.id.tv_today_active_people);
        ivShowTotal = findViewById(R.id.iv_show_total);
        tvTodayReward = findViewById(R.id.tv_today_reward);
        tvTodayAmount = findViewById(R.id.tv_todayAmount);
        tvYestodayAmount = findViewById(R.id.tv_yestodayAmount);
        tvLeaderContent = findViewById(R.id.tv_leader_content);
        tvEquityNum = findViewById(R.id.tv_equity_num);
        tvPromotion = findViewById(R.id.tv_stv_promotion);

        // Scales the promote button through 1 → 1.05 → 1.1 → 1.05 → 1, a pulse that returns to its
        // normal size.
        AnimationUtils.startBreathAnimation(tvPromotion, new float[]{1f, 1.05f, 1.1f, 1.05f, 1f});
        rlMoney = findViewById(R.id.rl_money);
        rlIncome = findViewById(R.id.rl_income);
        flAdContainer = findViewById(R.id.fl_ad_container);
        rlPromotion = findViewById(R.id.rl_promotion);
        rlDisciple = findViewById(R.id.rl_disciple);
        rlInfo = findViewById(R.id.rl_info);

        tvAvailableWithdrawal = findViewById(R.id.tv_availableWithdrawal);
        tvYesterdayAmount = findViewById(R.id.tv_yesterdayAmount);
        llNoData = findViewById(R.id.ll_no_data);
        mtvContactService = findViewById(R.id.mtv_contact_service);
        tvRefresh = findViewById(R.id.tv_refresh);
        rl_no_level = findViewById(R.id.rl_no_level);
        rlMulInviteIndex = findViewById(R.id.rl_mul_invite_index);
        ivIndexCenterLevel = findViewById(R.id.iv_index_center_level);
        rlSign = findViewById(R.id.rl_sign);
        rlPromotionRule = findViewById(R.id.rl_promotion_rule);
        rlInviteTitle = findViewById(R.id.rl_invite_title);
        rlInviteDesc = findViewById(R.id.rl_invite_desc);
        mtvInviteAmount = findViewById(R.id.mtv_invite_amount);
        mtvInviteTitle = findViewById(R.id.mtv_invite_title);
        rlExclusiveService = findViewById(R.id.rl_exclusive_service);
        tvExclusiveService = findViewById(R.id.tv_exclusiveService);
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
        ivMessageNotice = findViewById(R.id.iv_message_notice);
        rlMessage = findViewById(R.id.rl_message);

        stvMessageNum = findViewById(R.id.stv_message_num);

        // Any missing link in the dynamic config chain (config, app-in section or promote section)
        // hides the promotion-rule entry, the same result as an ispresentationrules value of 0.
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic != null && dynamic.getAppIn() != null && dynamic.getAppIn().getPromote() != null) {
            if (dynamic.getAppIn().getPromote().getIspresentationrules() == 0) {
                rlPromotionRule.setVisibility(View.GONE);
            } else {
                rlPromotionRule.setVisibility(View.VISIBLE);
                // A stored counter makes the promotion notice appear only while "promoteRule" is
                // 0. It is written as 1 at the moment the dialog is queued, so later launches skip
                // it even if the dialog was never seen.
                int totalTimes = SPUtils.getInt("promoteRule", 0);
                if (totalTimes == 0) {
                    PromotionNoticeDialog promotionNoticeDialog = new PromotionNoticeDialog(_mActivity);
                    // The dialog goes through DialogQueueManager rather than being shown directly,
                    // so it waits its turn behind other queued dialogs.
                    DialogQueueManager.INSTANCE.addTask(_mActivity, promotionNoticeDialog);
                    SPUtils.putInt("promoteRule", totalTimes + 1);
                }
            }
        } else {
            rlPromotionRule.setVisibility(View.GONE);
        }

        mineInfo = MineInfoDispatcher.getInstance().getMinInfo();
        // A missing profile or empty mobile counts as logged out. The prompt's only button closes
        // it and starts bindPhone, while initData still goes on loading the screen behind it.
        if (mineInfo == null || TextUtils.isEmpty(mineInfo.getMobile())) {
            CommonOneBtnDialog dialog = new CommonOneBtnDialog(_mActivity, "登录提醒", "邀请好友下载软件，您可获得推\n广收入。请登录会员，参与邀请\n有礼活动吧~", 0,
                    "登录会员", R.drawable.ic_dev_sim_remind);
            dialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                @Override
                public void onClickBtn() {
                    dialog.dismiss();
                    bindPhone();
                }
            });
            dialog.show();
        }
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        // Starts the "OPERATE_BIND_PHONE" flow. Only success has an effect: it reloads the
        // summary, config and message count and asks for the sign status again; failure and the
        // video callbacks are ignored.
        QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String data) {
                getData();
                presenter.getSignStatusById();
            }

            @Override
            public void onFail(String code, String msg) {
            }

            @Override
            public void onRewardVideoShown(WzAdInfo ad) {
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onVideoClose(boolean isComplate) {
            }
        });
    }

    /**
     * Every handler first drops the tap when ClickUtils.isFastDoubleClick reports a repeat, so a
     * double tap opens a route or dialog only once. Most handlers just open a QuickManager route
     * by key.
     */
    @Override
    public void initListener() {
        super.initListener();
        // The message row and the bell icon open the same "MESSAGE_TEAM_MAIN" route.
        rlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "MESSAGE_TEAM_MAIN");
            }
        });
        ivMessageNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //消息
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "MESSAGE_TEAM_MAIN");
            }
        });
        rlUserinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The user-info row acts only while logged out, starting the phone-binding flow;
                // once a mobile exists a tap does nothing.
                if (mineInfo == null || TextUtils.isEmpty(mineInfo.getMobile())) {
                    bindPhone();
                }
            }
        });
        // Pull-to-refresh reloads everything, including the sign status. The spinner is cleared
        // only in multiFissionInfo or multiFissionInfoFail.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading(null);
                getData();
                presenter.getSignStatusById();
            }
        });
        // The rule text comes from the loaded summary, so until the first successful load a tap
        // does nothing.
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //活动说明
                if (multiFissionInfoBean != null) {
                    new RuleExplanationDialog(_mActivity, "活动说明", multiFissionInfoBean.getActRule(), R.drawable.ic_explain_rules).show();
                }
            }
        });
        // Same rule dialog as tvRule; multiFissionInfo shows this copy only when the rule text is
        // non-empty.
        tv_rule_no_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //活动说明
                if (multiFissionInfoBean != null) {
                    new RuleExplanationDialog(_mActivity, "活动说明", multiFissionInfoBean.getActRule(), R.drawable.ic_explain_rules).show();
                }
            }
        });
        stvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //等级权益
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_EQUITY");
            }
        });
        tvPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Shares with the Fission location and reports success, cancel or error with a
                // toast; onStart does nothing.
                ShareManager.INSTANCE.share(_mActivity, ShareLoc.Fission, new HZShareListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onResult() {
                        ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_success));
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_cancel));
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_failed));
                    }
                });
            }
        });
        rlMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //我的账户
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MONEY");
            }
        });
        rlIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //我的收益
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_INCOME");
            }
        });
        rlPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //我的推广
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_PROMOTION");
            }
        });
        rlDisciple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //我的弟子
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_DISCIPLE");
            }
        });
        rlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //我的资料
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_INFO");
            }
        });
        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //联系客服
                CustomServiceManager.getInstance().jumpToWxCustomer();
                // Besides opening customer service, this records a statistic for entering it from
                // this page.
                DelayPutStatHelper.get().putStat("Group_EnterCustomerService", "多级裂变首页页面(进入 [链接地址])");
            }
        });
        // The profile is re-read from MineInfoDispatcher because a login may have happened
        // elsewhere since the cache was filled. Without a mobile number the login prompt is shown
        // and the method returns before any request is made.
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //点击刷新
                mineInfo = MineInfoDispatcher.getInstance().getMinInfo();
                if (mineInfo == null || TextUtils.isEmpty(mineInfo.getMobile())) {
                    CommonOneBtnDialog dialog = new CommonOneBtnDialog(_mActivity, "登录提醒", "邀请好友下载软件，您可获得推\n广收入。请登录会员，参与邀请\n有礼活动吧~", 0,
                            "登录会员", R.drawable.ic_dev_sim_remind);
                    dialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                        @Override
                        public void onClickBtn() {
                            dialog.dismiss();
                            bindPhone();
                        }
                    });
                    dialog.show();
                    return;
                }
                showLoading(null);
                getData();
                presenter.getSignStatusById();
            }
        });
        // Shows the total invite count in a bubble above the icon, or a toast when no summary has
        // loaded yet.
        ivShowTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (multiFissionInfoBean != null) {
                    showDescPop(v, multiFissionInfoBean.getTotalInviteNum());
                } else {
                    ToastUtils.toast("暂无数据");
                }
            }
        });

        // Opens the promotion-rule route and passes "mulinvite" as its argument.
        rlPromotionRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //进入推广介绍
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "PROMOTION_RULE", "mulinvite");
            }
        });
        rlSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //查看pdf合同
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "SIGN_PDF");
            }
        });

        rlExclusiveService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Opens the exclusive-service dialog with the team contact URL from the loaded
                // summary. The row is made visible only for identity levels 1 and 2.
                LevelExclusiveDialog levelExclusiveDialog = new LevelExclusiveDialog(_mActivity, multiFissionInfoBean.getTeamConnectUrl());
                levelExclusiveDialog.show();
            }
        });

        // Leads to the same equity route as stvRule.
        llInviteRewardMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //进我的权益
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_EQUITY");
            }
        });

    }

    /**
     * The message carousel is queued only when all of these hold: the IM message entrance is
     * enabled, the dynamic config's messagepopupwindow is 1, the "isShowMessageCarousel"
     * preference is still false, and no carousel from this fragment is currently showing. The
     * first load then starts with the loading indicator on.
     */
    @Override
    public void initData() {
        if (IMManager.getInstance().isShowMessageEntrance()) {
            NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
            if (dynamic != null && dynamic.getAppIn() != null && dynamic.getAppIn().getQqim() != null) {
                int messagepopupwindow = dynamic.getAppIn().getQqim().getMessagepopupwindow();
                boolean isShowMessageCarousel = SPUtils.getBoolean("isShowMessageCarousel", false);
                if (!isShowMessageCarousel && messagepopupwindow == 1) {
                    if (messageCarouselDialog == null || !messageCarouselDialog.isShowing()) {
                        messageCarouselDialog = new MessageCarouselDialog(_mActivity);
                        DialogQueueManager.INSTANCE.addTask(_mActivity, messageCarouselDialog);
                    }
                }
            }
        }

        showLoading(null);
        getData();
    }

    /**
     * A MineInfo event replaces the cached profile and reloads the screen data, but not the sign
     * status. Any other event type only reaches the base class.
     */
    @Override
    public void onEvent(Object data) {
        super.onEvent(data);
        if (data instanceof MineInfo) {
            mineInfo = (MineInfo) data;
            getData();
        }

    }

    /**
     * 在控件上方显示说明气泡
     */
    private void showDescPop(View v, String explainContent) {
        EasyPopup mCirclePop = new EasyPopup(_mActivity);
        View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.layout_total_people, null);
        MultipleTextView mtvExplainContent = inflate.findViewById(R.id.mtv_total_amount);
        mtvExplainContent.setContentText(explainContent);
        mCirclePop.setContentView(inflate)
                .setHeight(getResources().getDimensionPixelSize(R.dimen.dp_25))
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // measure(0, 0) passes UNSPECIFIED for both sizes, giving the content's natural size
        // before it has ever been laid out. The position maths needs that width and height.
        inflate.measure(0, 0);
        int measuredWidth = inflate.getMeasuredWidth();
        int measuredHeight = inflate.getMeasuredHeight();
        mCirclePop.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + (v.getWidth() - measuredWidth) / 2, location[1] - measuredHeight);
    }

    /**
     * Stops both loading indicators before anything else, so a refresh always ends even when the
     * result is null. A null result switches to the no-level panel and hides the rule, equity and
     * exclusive-service entries.
     */
    @Override
    public void multiFissionInfo(MultiFissionInfoBean multiFissionInfoBean) {
        swipe.setRefreshing(false);
        hideLoading(null);
        this.multiFissionInfoBean = multiFissionInfoBean;
        if (multiFissionInfoBean != null) {
            tvRule.setVisibility(View.VISIBLE);
            // tvRule is always shown once data exists, while the no-level copy appears only when
            // there is rule text to show.
            if (!TextUtils.isEmpty(multiFissionInfoBean.getActRule())) {
                tv_rule_no_level.setVisibility(View.VISIBLE);
            } else {
                tv_rule_no_level.setVisibility(View.GONE);
            }
            stvRule.setVisibility(View.VISIBLE);
            // Identity level -1 shows the no-level panel instead of the level index. Levels 1 and
            // 2 show the exclusive-service row with a matching label and level 0 hides it. Any
            // other level leaves the row as it was.
            if (multiFissionInfoBean.getIdentityLevel() == -1) {
                rl_no_level.setVisibility(View.VISIBLE);
                rlMulInviteIndex.setVisibility(View.GONE);
            } else {
                rl_no_level.setVisibility(View.GONE);
                rlMulInviteIndex.setVisibility(View.VISIBLE);
                GlideUtils.with(mContext, multiFissionInfoBean.getIdentityAvatar(), ivIndexCenterLevel);
                if (multiFissionInfoBean.getIdentityLevel() == 0) {
                    rlExclusiveService.setVisibility(View.GONE);
                }
                if (multiFissionInfoBean.getIdentityLevel() == 1) {
                    rlExclusiveService.setVisibility(View.VISIBLE);
                    tvExclusiveService.setText("V1权益专属");
                }
                if (multiFissionInfoBean.getIdentityLevel() == 2) {
                    rlExclusiveService.setVisibility(View.VISIBLE);
                    tvExclusiveService.setText("V2权益专属");
                }
            }

            // With an empty avatar URL nothing is loaded, so the image currently in the view
            // stays. The drawable passed here is used when Glide cannot load the URL.
            if (!TextUtils.isEmpty(multiFissionInfoBean.getAvatar())) {
                GlideUtils.with(mContext, multiFissionInfoBean.getAvatar(), rivAvatar, -1, R.drawable.ic_setting_def_avatar);
            }
            // Appending "" turns the active count into a String, so setText gets text rather than
            // a number.
            tvTotalPeople.setText(multiFissionInfoBean.getTodayActiveNum() + "");
            tvTodayReward.setText(multiFissionInfoBean.getTodayAmount());
            tvTodayAmount.setText(multiFissionInfoBean.getTodayInviteNum());
            tvYestodayAmount.setText(multiFissionInfoBean.getYesterdayInviteNum());

            tvEquityNum.setText(multiFissionInfoBean.getDirectNum());
            // Both money fields are shown with a ¥ prefix around whatever string the summary
            // carries.
            tvAvailableWithdrawal.setText("¥" + multiFissionInfoBean.getAvailableWithdrawal());
            tvYesterdayAmount.setText("¥" + multiFissionInfoBean.getYesterdayAmount());
        } else {
            rl_no_level.setVisibility(View.VISIBLE);
            rlMulInviteIndex.setVisibility(View.GONE);
            tvRule.setVisibility(View.GONE);
            tv_rule_no_level.setVisibility(View.GONE);
            stvRule.setVisibility(View.GONE);
            rlExclusiveService.setVisibility(View.GONE);
        }


    }

    /**
     * Stops the indicators, falls back to the no-level panel and toasts the message. The cached
     * summary is not cleared, so the rule and popup handlers still see the last good data.
     */
    @Override
    public void multiFissionInfoFail(String errorMessage) {
        swipe.setRefreshing(false);
        hideLoading(null);

        rl_no_level.setVisibility(View.VISIBLE);
        rlMulInviteIndex.setVisibility(View.GONE);
        ToastUtils.toast(errorMessage);
    }

    /**
     * getIsSign picks the branch. Only status 2 shows the contract row; every other value hides
     * it. Statuses 1, 3, 4, 5 and 6 open a dialog each time the status is delivered, and that
     * happens on every visit and refresh.
     */
    @Override
    public void fddSignStatus(FddSignStatusBean fddSignStatusBean) {
        hideLoading(null);
        if (fddSignStatusBean == null) {
            return;
        }

        switch (fddSignStatusBean.getIsSign()) {
            case 1: {//1未签合同 2签合同成功 3签合同中 4签合同出错 5任务签署中
                this.rlSign.setVisibility(View.GONE);
                //签合同弹窗
                FddSignDialog fddSignDialog = new FddSignDialog(_mActivity);
                fddSignDialog.show();
                fddSignDialog.setCallBack(new FddSignDialog.OnTwobtnCallback() {
                    @Override
                    public void leftClick() {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                    }

                    @Override
                    public void rightClick() {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "ONLINE_CONTRACT_SIGNING");
                    }
                });
            }
            break;
            case 2: {//1未签合同 2签合同成功 3签合同中 4签合同出错 5任务签署中
                this.rlSign.setVisibility(View.VISIBLE);
                // onSupportVisible fetches the status on every visit, so without this stored flag
                // the success dialog would reopen each time. The flag is set when the dialog is
                // shown, not when it is dismissed.
                boolean isShow = SPUtils.getBoolean("isShowFddSignSuccess", false);
                if (isShow) {//显示过一次就不再显示了
                    // Returning here leaves the method early; rlSign was already made visible
                    // above.
                    return;
                }
                //签订成功
                FddSigningOneBtnDialog fddSigningOneBtnDialog = new FddSigningOneBtnDialog(_mActivity, "签署完成", "合同签署成功", 0, "我知道了", false);
                fddSigningOneBtnDialog.show();
                SPUtils.putBoolean("isShowFddSignSuccess", true);
                fddSigningOneBtnDialog.setClickCallback(new FddSigningOneBtnDialog.ClickCallback() {
                    @Override
                    public void onClickBtn() {
                        fddSigningOneBtnDialog.dismiss();
                    }
                });
            }
            break;
            case 3:
            // Statuses 3 and 6 share this branch: the contract exists and the user is pointed at
            // the signing link.
            case 6: {//1未签合同 2签合同成功 3签合同中 4签合同出错 5任务签署中
                this.rlSign.setVisibility(View.GONE);
                //请前往签署
                FddSigningDialog fddSigningDialog = new FddSigningDialog(_mActivity, "合同签署中", "合同已创建，请前往签署", "考虑一下", "前往签署");
                fddSigningDialog.show();
                fddSigningDialog.setCallBack(new FddSigningDialog.OnTwobtnCallback() {
                    @Override
                    public void leftClick() {//考虑一下
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                    }

                    @Override
                    public void rightClick() {//前往签署
                        //签署链接
                        if (!TextUtils.isEmpty(fddSignStatusBean.getActorSignTaskUrl())) {
                            startFdd(fddSignStatusBean.getActorSignTaskUrl());
                        } else {
                            ToastUtils.toast("未获取到合同链接");
                        }
                    }
                });
            }
            break;
            case 4: {//1未签合同 2签合同成功 3签合同中 4签合同出错 5任务签署中
                this.rlSign.setVisibility(View.GONE);
                //签订失败 点击我知道了跳转首页
                FddSigningOneBtnDialog signFailOneBtn = new FddSigningOneBtnDialog(_mActivity, "签署失败通知", "合约签署失败，请联系客服重新签署", 1, "我知道了", false);
                signFailOneBtn.show();
                signFailOneBtn.setClickCallback(new FddSigningOneBtnDialog.ClickCallback() {
                    @Override
                    public void onClickBtn() {
                        signFailOneBtn.dismiss();
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                    }
                });
            }
            break;
            case 5: {//1未签合同 2签合同成功 3签合同中 4签合同出错 5任务签署中
                this.rlSign.setVisibility(View.GONE);
                // Built like the failure dialog but with true as its last argument; its button
                // also dismisses and goes to "JW_HOME".
                FddSigningOneBtnDialog signInOneBtn = new FddSigningOneBtnDialog(_mActivity, "任务签署中", "任务签署审核中，请稍后继续", 1, "我知道了", true);
                signInOneBtn.show();
                signInOneBtn.setClickCallback(new FddSigningOneBtnDialog.ClickCallback() {
                    @Override
                    public void onClickBtn() {
                        signInOneBtn.dismiss();
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                    }
                });
            }
            break;
            default:
                this.rlSign.setVisibility(View.GONE);//其他状态默认不显示
                break;
        }

    }

    /**
     * Only the loading indicator is cleared; rlSign keeps whatever visibility the last successful
     * status gave it.
     */
    @Override
    public void fddSignStatusFail(String errorMessage) {
        hideLoading(null);
        ToastUtils.toast(errorMessage);

    }

    /**
     * Reward type 1 shows the per-task description with amounts from the task list, and type 2
     * shows a rate badge with amounts worked out from the rate. A null config or any other type
     * leaves these views untouched.
     */
    @Override
    public void getInviteConfig(InviteConfigBean inviteConfigBean) {
        if (inviteConfigBean != null) {
            if (inviteConfigBean.getInviteRewardType() == 1) {
                //关闭邀请有礼标识
                rlInviteTitle.setVisibility(View.GONE);
                //展开邀请有礼说明
                rlInviteDesc.setVisibility(View.VISIBLE);
                // A task reward amount of zero or less hides the amount text rather than showing
                // 0.
                if (inviteConfigBean.getTaskRewardAmount() > 0) {
                    mtvInviteAmount.setVisibility(View.VISIBLE);
                    mtvInviteAmount.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getTaskRewardAmount()));
                } else {
                    mtvInviteAmount.setVisibility(View.GONE);
                }
                tvInviteRewardTitle.setText(ResUtils.getString(R.string.invite_reward_tips_title2));
                List<InviteConfigBean.NewUserBean> taskList = inviteConfigBean.getTaskList();
                // Needs at least four tasks; only the first four are shown, each with its reward
                // and withdraw level. With three or fewer, or a null list, the whole red reward
                // block is hidden.
                if (taskList != null && taskList.size() > 3) {
                    include_invite_reward_red.setVisibility(View.VISIBLE);
                    //第一个
                    mtvInviteReward1.setContentText(AccountInfoUtils.floatToString(taskList.get(0).getAmount(), 1));
                    tvInviteRewardPosition1.setText("提现" + taskList.get(0).getWithdrawAmount() + "元");
                    //第二个
                    mtvInviteReward2.setContentText(AccountInfoUtils.floatToString(taskList.get(1).getAmount(), 1));
                    tvInviteRewardPosition2.setText("提现" + taskList.get(1).getWithdrawAmount() + "元");
                    //第三个
                    mtvInviteReward3.setContentText(AccountInfoUtils.floatToString(taskList.get(2).getAmount(), 1));
                    tvInviteRewardPosition3.setText("提现" + taskList.get(2).getWithdrawAmount() + "元");
                    //第四个
                    mtvInviteReward4.setContentText(AccountInfoUtils.floatToString(taskList.get(3).getAmount(), 1));
                    tvInviteRewardPosition4.setText("提现" + taskList.get(3).getWithdrawAmount() + "元");
                } else {
                    include_invite_reward_red.setVisibility(View.GONE);
                }

            } else if (inviteConfigBean.getInviteRewardType() == 2) {
                //展开邀请有礼标识
                rlInviteTitle.setVisibility(View.VISIBLE);
                //关闭邀请有礼说明
                rlInviteDesc.setVisibility(View.GONE);
                // The rate is stored as a fraction and multiplied by 100 before formatting. A rate
                // of 0.05 gives 5 here, which is then followed by "%".
                mtvInviteTitle.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getUserRewardRate() * 100, 1) + "%");
                include_invite_reward_red.setVisibility(View.VISIBLE);
                tvInviteRewardTitle.setText(ResUtils.getString(R.string.invite_reward_tips_title1));
                // Each tier's reward is the rate times a fixed withdraw amount of 10, 50, 100 or
                // 200. At a rate of 0.05 that gives 0.5, 2.5, 5 and 10 before formatting.
                mtvInviteReward1.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getUserRewardRate() * 10, 1));
                tvInviteRewardPosition1.setText("提现10元");
                mtvInviteReward2.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getUserRewardRate() * 50, 1));
                tvInviteRewardPosition2.setText("提现50元");
                mtvInviteReward3.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getUserRewardRate() * 100, 1));
                tvInviteRewardPosition3.setText("提现100元");
                mtvInviteReward4.setContentText(AccountInfoUtils.floatToString(inviteConfigBean.getUserRewardRate() * 200, 1));
                tvInviteRewardPosition4.setText("提现200元");
            }
        }
    }

    /**
     * After the fragment is destroyed, DialogApi.showChap is called with the host activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogApi.getInstance().showChap(_mActivity);
    }

    /**
     * Opens the signing URL with ACTION_VIEW, so any installed app that handles the link's scheme
     * can open it. FLAG_ACTIVITY_NEW_TASK starts that activity in a new task.
     */
    private void startFdd(String realUrl) {
        Uri uri = Uri.parse(realUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
