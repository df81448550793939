/*
 * Shows the luxury level-up popup with a banner, the reward amount, a times value and a withdrawal
 * tip built from cached account info. When times is exactly "0", its text widget is hidden. The
 * tip is hidden when the account info is missing or the computed message is empty. Unlike
 * NormalUpRewardDialog, the constructor doesn't call initView, and initListener adds no listeners.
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
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.R;

/**
 * 豪华升级弹窗
 */
public class SplendidUpRewardDialog extends AdDialog {

    private Activity activity;
    private FrameLayout flAdContainer;

    private TextView tvTitle;
    private MultipleTextView mtvAmount;//提现第一阶段
    private TextView mtvAmountTips;//提示
    /**
     * Holds the value shown in mtvAmount; it is compared below as a string, not as a number.
     */
    private String times;

    private MultipleTextView mtvSplendidUpgrade;
    private String reward;

    private static WithdrawalConfigBean withdrawalConfigBean = null;

    public SplendidUpRewardDialog(Activity activity, String reward, String times) {
        super(activity);
        this.activity = activity;
        this.reward = reward;
        this.times = times;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);

    }

    @Override
    public void initView() {
        flAdContainer = findViewById(R.id.fl_splendid1_ad_container);

        // The banner goes into the splendid ad container and is requested before any text is set.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        tvTitle = findViewById(R.id.tv_title);
        mtvAmount = findViewById(R.id.mtv_amount);
        mtvAmountTips = findViewById(R.id.mtv_amount_tips);

        // The text is set before the visibility check, so a hidden widget still holds "0".
        mtvAmount.setContentText(times);

        mtvSplendidUpgrade = findViewById(R.id.mtv_splendid_upgrade);
        mtvSplendidUpgrade.setContentText(reward);
        // TextUtils.equals is null-safe: a null times doesn't match "0" and leaves mtvAmount
        // visible, and values such as "0.0" or "00" also stay visible.
        if(TextUtils.equals(times, "0")){
            mtvAmount.setVisibility(View.GONE);
        }else{
            mtvAmount.setVisibility(View.VISIBLE);
        }

        MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if (minInfo != null) {
            // Uses the same tip rule as NormalUpRewardDialog: missing account info or an empty
            // message hides the tip with GONE, which also removes its space.
            String message = AccountInfoUtils.getSuitableAmountToGame(0, minInfo.getAmount(), TaskTurnWatchAdDialog.getWithdrawalConfigBean(), 2);
            if (TextUtils.isEmpty(message)) {
                mtvAmountTips.setVisibility(View.GONE);
            } else {
                mtvAmountTips.setVisibility(View.VISIBLE);
                // The message is parsed as HTML, so any markup in it is rendered rather than
                // printed.
                mtvAmountTips.setText(Html.fromHtml(message));
            }
        } else {
            mtvAmountTips.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_splendid_upgrade_reward;
    }
}
