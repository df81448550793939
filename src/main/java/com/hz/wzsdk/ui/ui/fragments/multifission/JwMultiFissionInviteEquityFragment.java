/*
 * Shows the user's multi-level invite equity screen: current identity level, progress toward the
 * next level, current and next-level bonus ratios, invite reward rules, a reward task list and two
 * ad slots. initData and pull-to-refresh both go through getData, which fires two independent
 * presenter requests. Their answers come back through myEquitySuccess or myEquityFail and through
 * getInviteConfig. Each of these callbacks stops the refresh spinner and updates its own set of
 * views, so the two responses can arrive in either order. All callbacks and listeners use the view
 * fields bound in initView, so those must be bound before they run.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.IView.fission.IFissionsEquityView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionEquityBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.presenter.fission.JwMultiFissionEquityPresenter;
import com.hz.wzsdk.ui.ui.adapter.invite.InviteAdapter;

public class JwMultiFissionInviteEquityFragment extends BaseCoreFragment implements IFissionsEquityView {
    private ImageView iv_back;
    private RoundImageView rivAvatarNew;
    private ImageView ivLevelNew;
    private RelativeLayout rlCenter;
    private LinearLayout llData;
    private TextView tvLevelUpgrade;
    private ProgressBar progressIncome;
    private TextView tvIncomeSpeed;
    private ProgressBar progressNewer;
    private TextView tvNewerSpeed;
    private TextView tvPromotion;
    private LinearLayout llMyEquity;
    private MultipleTextView mtvRewardPromotionRatio;
    private MultipleTextView mtvSubsidyPromotionRatio;
    private RelativeLayout rlContactService;
    private LinearLayout llMyNextEquity;
    private MultipleTextView mtvNextRewardPromotionRatio;
    private MultipleTextView mtvNextSubsidyPromotionRatio;
    private RelativeLayout rlNextContactService;
    private LinearLayout llRule;
    private TextView tvRule;
    private RecyclerView cgvInviteRedRewardList;
    private MultipleTextView mtvShareRatio;
    private MultipleTextView mtvShareMaxReward;
    private LinearLayout llMyReward;
    private MultipleTextView mtvApprenticeReward;
    private MultipleTextView mtvMyReward;
    private SwipeRefreshLayout swipe;
    private FrameLayout flAdContainer;
    private FrameLayout flAdContainer2;
    private LinearLayout llIncome;
    private LinearLayout llNewer;
    private ImageView ivEquityTips;
    private InviteAdapter mInviteAdapter;
    private LinearLayout llNextLevelTip;
    private TextView tvNextLevelName;
    @InjectPresenter
    public JwMultiFissionEquityPresenter presenter;


    /**
     * The Bundle stays empty, and this fragment reads no arguments from it.
     */
    public static JwMultiFissionInviteEquityFragment newInstance() {
        Bundle args = new Bundle();
        JwMultiFissionInviteEquityFragment fragment = new JwMultiFissionInviteEquityFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multi_fission_invite_equity;
    }

    @Override
    public void initView() {
        // Records the screen-show statistic before any view is bound, so it is logged even if a
        // later lookup fails.
        DelayPutStatHelper.DelayPutStatMnum benefitsShow = DelayPutStatHelper.DelayPutStatMnum.my_Benefits_show;
        DelayPutStatHelper.get().putStat(benefitsShow.key, benefitsShow.loc, true);
        iv_back = findViewById(R.id.iv_back);
        rivAvatarNew = findViewById(R.id.riv_avatar_new);
        ivLevelNew = findViewById(R.id.iv_level_new);
        rlCenter = findViewById(R.id.rl_center);
        llData = findViewById(R.id.ll_data);
        tvLevelUpgrade = findViewById(R.id.tv_level_upgrade);
        progressIncome = findViewById(R.id.progress_income);
        tvIncomeSpeed = findViewById(R.id.tv_income_speed);
        progressNewer = findViewById(R.id.progress_newer);
        tvNewerSpeed = findViewById(R.id.tv_newer_speed);
        tvPromotion = findViewById(R.id.tv_promotion);
        // Keyframe scales 1 → 1.05 → 1.1 → 1.05 → 1 make the share button pulse gently to draw
        // attention.
        AnimationUtils.startBreathAnimation(tvPromotion,new float[]{1,1.05f,1.1f,1.05f,1});
        llMyEquity = findViewById(R.id.ll_my_equity);
        mtvRewardPromotionRatio = findViewById(R.id.mtv_rewardPromotionRatio);
        mtvSubsidyPromotionRatio = findViewById(R.id.mtv_subsidyPromotionRatio);
        rlContactService = findViewById(R.id.rl_contact_service);
        llMyNextEquity = findViewById(R.id.ll_my_next_equity);
        mtvNextRewardPromotionRatio = findViewById(R.id.mtv_nextRewardPromotionRatio);
        mtvNextSubsidyPromotionRatio = findViewById(R.id.mtv_nextSubsidyPromotionRatio);
        rlNextContactService = findViewById(R.id.rl_next_contact_service);
        llRule = findViewById(R.id.ll_rule);
        tvRule = findViewById(R.id.tv_rule);
        cgvInviteRedRewardList = findViewById(R.id.cgv_invite_red_reward_list);
        mtvShareRatio = findViewById(R.id.mtv_share_ratio);
        mtvShareMaxReward = findViewById(R.id.mtv_share_max_reward);
        llMyReward = findViewById(R.id.ll_my_reward);
        mtvApprenticeReward = findViewById(R.id.mtv_apprentice_reward);
        mtvMyReward = findViewById(R.id.mtv_my_reward);
        swipe = findViewById(R.id.swipe);
        flAdContainer = findViewById(R.id.fl_ad_container);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);
        llIncome = findViewById(R.id.ll_income);
        llNewer = findViewById(R.id.ll_newer);
        ivEquityTips = findViewById(R.id.iv_equity_tips);
        // The adapter is created and attached once here; getInviteConfig later only swaps its
        // items through replaceAll.
        mInviteAdapter = new InviteAdapter();
        cgvInviteRedRewardList.setLayoutManager(new LinearLayoutManager(_mActivity));
        cgvInviteRedRewardList.setAdapter(mInviteAdapter);

        // The bottom banner is requested only once, when views are created. The top slot,
        // flAdContainer, is instead filled from getInviteConfig on every config response.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        // These two are bound after the banner call, but still before any callback, because
        // myEquitySuccess and setUiData toggle them.
        llNextLevelTip = findViewById(R.id.ll_next_level_tip);
        tvNextLevelName = findViewById(R.id.tv_next_level_name);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Refreshing re-sends both requests. The first callback to arrive clears the spinner even
        // while the other request is still pending.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        tvPromotion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Debounces repeated taps so one press cannot open the share sheet twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The share outcome only produces a toast; no screen data is reloaded after a
                // successful share.
                ShareManager.INSTANCE.share(_mActivity, ShareLoc.Fission, new HZShareListener() {
                    @Override
                    public void onCancel() {
                        ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_cancel));
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_failed));
                    }

                    @Override
                    public void onResult() {
                        ToastUtils.toast(ResUtils.getString(com.hz.wzsdk.core.R.string.hzwz_tips_share_success));
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        });
        ivEquityTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                showDescPop(v);
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Both requests are sent back to back without waiting for each other.
     */
    private void getData() {
        presenter.getInviteConfig();
        presenter.getMultiFissionMyEquity();
    }


    @Override
    public void myEquitySuccess(MultiFissionEquityBean multiFissionEquityBean) {
        // With a null bean only the spinner stops, and whatever was shown before stays on screen.
        swipe.setRefreshing(false);
        if (multiFissionEquityBean != null) {
            // The avatar is loaded only when a URL is present, so an empty value does not replace
            // the current image. The identity badge below is loaded unconditionally.
            if (!TextUtils.isEmpty(multiFissionEquityBean.getAvatar())) {
                GlideUtils.with(getContext(), multiFissionEquityBean.getAvatar(), rivAvatarNew, -1, R.drawable.ic_setting_def_avatar);
            }
            GlideUtils.with(getContext(), multiFissionEquityBean.getIdentityAvatar(), ivLevelNew);
            // setUiData runs first and the level-2 branch then overrides it. Level 2 forces the
            // bg2 background and hides llData and llNextLevelTip even when setUiData has just
            // shown them. Swapping this order would let setUiData show them again.
            setUiData(multiFissionEquityBean);
            if (multiFissionEquityBean.getIdentityLevel()==2) {
                rlCenter.setBackground(ResUtils.getDrawable(R.drawable.ic_multi_fission_invite_equity_center_bg2));
                llData.setVisibility(View.GONE);
                llNextLevelTip.setVisibility(View.GONE);
            }
            // The contact-service row in the current-equity block appears only at identity level
            // 2. In the next-equity block below, it appears only at level 1.
            if (multiFissionEquityBean.getIsWelfare() == 1) {
                llMyEquity.setVisibility(View.VISIBLE);
                if (multiFissionEquityBean.getIdentityLevel()==2){
                    rlContactService.setVisibility(View.VISIBLE);
                }else {
                    rlContactService.setVisibility(View.GONE);
                }
            } else {
                llMyEquity.setVisibility(View.GONE);
            }
            if (multiFissionEquityBean.getIsNextWelfare() == 1) {
                llMyNextEquity.setVisibility(View.VISIBLE);
                if (multiFissionEquityBean.getIdentityLevel()==1){
                    rlNextContactService.setVisibility(View.VISIBLE);
                }else {
                    rlNextContactService.setVisibility(View.GONE);
                }
            } else {
                llMyNextEquity.setVisibility(View.GONE);
            }

            // Ratios arrive as fractions and are truncated, not rounded, to whole percent. For
            // example, 0.155 becomes 15.5 and then "+15%". Because 0.29 * 100.0 is
            // 28.999999999999996 in double arithmetic, 0.29 shows as "+28%". All four texts are
            // written even when their block is hidden.
            int rewardPromotionRatio = (int) (multiFissionEquityBean.getRewardPromotionRatio()*100.0);
            mtvRewardPromotionRatio.setContentText("+"+rewardPromotionRatio+"%");
            int subsidyPromotionRatio = (int) (multiFissionEquityBean.getSubsidyPromotionRatio()*100.0);
            mtvSubsidyPromotionRatio.setContentText("+"+subsidyPromotionRatio+"%");

            int nextRewardPromotionRatio = (int) (multiFissionEquityBean.getNextRewardPromotionRatio()*100.0);
            mtvNextRewardPromotionRatio.setContentText("+"+nextRewardPromotionRatio+"%");
            int nextSubsidyPromotionRatio = (int) (multiFissionEquityBean.getNextSubsidyPromotionRatio()*100.0);
            mtvNextSubsidyPromotionRatio.setContentText("+"+nextSubsidyPromotionRatio+"%");
        }
    }

    private void setUiData(MultiFissionEquityBean multiFissionEquityBean) {
        // The tips icon is visible by default and hidden only while a team upgrade is in progress.
        ivEquityTips.setVisibility(View.VISIBLE);
        // When the flag is 1, the progress area is replaced by the bg3 background plus a tip that
        // shows the next level name with a fixed suffix. Otherwise the progress rows below are
        // shown, and the same suffixed name goes into tvLevelUpgrade.
        if (multiFissionEquityBean.getIsShowTeamUpgrade() == 1) {
            llNextLevelTip.setVisibility(View.VISIBLE);
            rlCenter.setBackground(ResUtils.getDrawable(R.drawable.ic_multi_fission_invite_equity_center_bg3));
            llData.setVisibility(View.GONE);
            tvNextLevelName.setText(multiFissionEquityBean.getNextIdentityName()+"升级中");
            ivEquityTips.setVisibility(View.GONE);
        } else {
            llNextLevelTip.setVisibility(View.GONE);
            rlCenter.setBackground(ResUtils.getDrawable(R.drawable.ic_multi_fission_invite_equity_center_bg));
            llData.setVisibility(View.VISIBLE);
            tvLevelUpgrade.setText(multiFissionEquityBean.getNextIdentityName()+"升级中");
            // The "> 0" check hides the row when no income score is required and avoids a progress
            // bar with max 0. With income 30 of 100, the bar is 30% full and the text reads
            // "30/100". ProgressBar clamps progress to its max, so 150 of 100 shows a full bar
            // while the text still reads "150/100".
            if (multiFissionEquityBean.getNeedIncomeScore() > 0) {
                llIncome.setVisibility(View.VISIBLE);
                progressIncome.setMax(multiFissionEquityBean.getNeedIncomeScore());
                progressIncome.setProgress(multiFissionEquityBean.getIncomeScore());
                tvIncomeSpeed.setText(multiFissionEquityBean.getIncomeScore() + "/" + multiFissionEquityBean.getNeedIncomeScore());
            } else {
                llIncome.setVisibility(View.GONE);
            }
            // Works the same way as the income row, using the invited-new-user scores.
            if (multiFissionEquityBean.getNeedInvitationNewScore() > 0) {
                llNewer.setVisibility(View.VISIBLE);
                progressNewer.setMax(multiFissionEquityBean.getNeedInvitationNewScore());
                progressNewer.setProgress(multiFissionEquityBean.getInvitationNewScore());
                tvNewerSpeed.setText(multiFissionEquityBean.getInvitationNewScore() + "/" + multiFissionEquityBean.getNeedInvitationNewScore());
            } else {
                llNewer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void myEquityFail(String msg) {
        // The server message is shown as a toast, and the previous equity views are left as they
        // were.
        swipe.setRefreshing(false);
        ToastUtils.toast(msg);
    }

    @Override
    public void getInviteConfig(InviteConfigBean configBean) {
        swipe.setRefreshing(false);
        // With a null config only the spinner stops. The rule block is shown only when the
        // attention text is non-empty.
        if (configBean != null) {
            if (!TextUtils.isEmpty(configBean.getAttentionDesc())) {
                llRule.setVisibility(View.VISIBLE);
                tvRule.setText(configBean.getAttentionDesc());
            } else {
                llRule.setVisibility(View.GONE);
            }
            // Reward type 2 switches to the ratio display: share rate, apprentice reward and own
            // reward, with the task list hidden. Any other type hides those views and shows the
            // task list instead. The rate is multiplied by 100 before formatting, so 0.2 is shown
            // as the formatted 20 followed by "%".
            if (configBean.getInviteRewardType() == 2) {
                mtvShareRatio.setVisibility(View.VISIBLE);
                llMyReward.setVisibility(View.VISIBLE);
                cgvInviteRedRewardList.setVisibility(View.GONE);
                mtvShareRatio.setContentText(AccountInfoUtils.floatToString(configBean.getUserRewardRate() * 100) + "%");
                mtvApprenticeReward.setContentText(AccountInfoUtils.floatToString(configBean.getEffectRewardAmount()));
                mtvMyReward.setContentText(AccountInfoUtils.floatToString(configBean.getMyRewardAmount()));
                // The maximum reward line appears only for a positive cap; zero or negative hides
                // it.
                if (configBean.getUserRewardMax() > 0) {
                    mtvShareMaxReward.setVisibility(View.VISIBLE);
                    mtvShareMaxReward.setContentText(AccountInfoUtils.floatToString(configBean.getUserRewardMax()));
                } else {
                    mtvShareMaxReward.setVisibility(View.GONE);
                }
                // In ratio mode the top flow ad is requested each time the config arrives.
                AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(), false);
            } else {
                mtvShareRatio.setVisibility(View.GONE);
                llMyReward.setVisibility(View.GONE);
                mtvShareMaxReward.setVisibility(View.GONE);
                cgvInviteRedRewardList.setVisibility(View.VISIBLE);
                // In list mode the top flow ad is requested only when the task list is null or
                // empty, so the ad fills the space an empty list would leave.
                mInviteAdapter.replaceAll(configBean.getTaskList());
                if (configBean.getTaskList() == null || configBean.getTaskList().isEmpty()) {
                    AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(), false);
                }
            }
        }
    }

    private void showDescPop(View view) {
        // A new popup is built on every tap and not kept in a field.
        final EasyPopup pop = new EasyPopup(_mActivity);
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_easy_tips_right, null);
        pop.setContentView(contentView)
                .setHeight(getResources().getDimensionPixelSize(R.dimen.dp_101))
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        // Measuring with 0 specs, which is UNSPECIFIED, gives the content its natural width before
        // it is shown; the drop-down offset needs that width. With a 300px popup, a 48px icon and
        // dp_8 at 16px, the x offset is -300 + 48 + 16 = -236, so the popup's right edge sits 16px
        // past the icon's right edge.
        contentView.measure(0, 0);
        // Right-align the popup with the anchor, shifted slightly right and down
        pop.showAsDropDown(view, -contentView.getMeasuredWidth() + view.getWidth() + _mActivity.getResources().getDimensionPixelSize(R.dimen.dp_8), _mActivity.getResources().getDimensionPixelSize(R.dimen.dp_4));
    }


}
