/*
 * Shows the normal level-up reward popup with the triggered reward amount, the first-stage
 * withdrawal value, a withdrawal tip and a banner ad. The constructor stores both strings and then
 * builds the views itself through initView. initView fills the two text widgets, then builds the
 * tip from the cached account info in MineInfoDispatcher and the withdrawal config read from
 * TaskTurnWatchAdDialog. initListener adds no listeners.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.R;

/**
 * 普通升级奖励弹窗
 */
public class NormalUpRewardDialog extends AdDialog {

    private Activity activity;
    private String reward;//升级触发奖励 金额

    private MultipleTextView mtvNormalUpgrade;
    private FrameLayout flAdContainer;

    private MultipleTextView mtvAmount;//提现第一阶段
    private TextView mtv_amount_tips;//提示
    private String num; //提现第一阶段 数值

    public NormalUpRewardDialog(Activity activity, String reward, String num) {
        super(activity);
        this.activity = activity;
        this.reward = reward;
        this.num = num;
        // Back presses and outside touches are both disabled, so neither of them dismisses this
        // popup.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
        // initView runs from the constructor, so reward and num must be assigned above this call
        // or the text widgets would receive null.
        initView();
    }

    @Override
    public void initView() {
        flAdContainer = findViewById(R.id.fl_normal_upgrade_ad_container);
        mtvNormalUpgrade = findViewById(R.id.mtv_normal_upgrade);

        mtvNormalUpgrade.setContentText(reward);

        mtvAmount = findViewById(R.id.mtv_amount);
        mtv_amount_tips = findViewById(R.id.mtv_amount_tips);

        mtvAmount.setContentText(num);

        MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if (minInfo != null) {
            // The tip text comes from the current balance and the shared withdrawal config; an
            // empty result hides the tip instead of showing a blank line.
            String message = AccountInfoUtils.getSuitableAmountToGame(0, minInfo.getAmount(), TaskTurnWatchAdDialog.getWithdrawalConfigBean(), 2);
            if (TextUtils.isEmpty(message)) {
                mtv_amount_tips.setVisibility(View.GONE);
            } else {
                mtv_amount_tips.setVisibility(View.VISIBLE);
                // The message is parsed as HTML, so any markup in it is rendered rather than shown
                // as literal tags.
                mtv_amount_tips.setText(Html.fromHtml(message));
            }
        } else {
            // With no cached account info there is no balance to build a tip from, so the tip is
            // removed from the layout with GONE.
            mtv_amount_tips.setVisibility(View.GONE);
        }

        // The banner is requested last, after all text is set, using the second banner ID and the
        // popup ad location from the global config.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_normal_upgrade_reward;
    }

}
