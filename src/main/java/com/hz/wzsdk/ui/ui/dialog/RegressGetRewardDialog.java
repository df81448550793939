/*
 * Shows the returning-user gift popup with a title, an icon resource and a reward amount passed by
 * the caller, plus a banner and a countdown-gated get button that only dismisses it. Unlike the
 * level-up dialogs, it builds the withdrawal tip from a fresh user-info request through DataApi
 * rather than from cached account info, and fills the tip in from that callback. In every case
 * with no tip (a failed request, null info or an empty message), the tip is made INVISIBLE rather
 * than GONE, so it keeps its space in the layout.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.R;

/**
 * 回归礼包
 */
public class RegressGetRewardDialog extends AdDialog {
    private Activity activity;

    private TextView tvTitle;//标题
    private TextView tvAmountTips;//提现阶段1
    private MultipleTextView mtvAmount;//提现阶段1
    private MultipleTextView tvGet;
    private FrameLayout flAdContainer;
    private MultipleTextView mtvBtnCountDown;

    private ImageView ivDialogIcon;

    private String reward;//领取奖励
    private String title;//回归传递字段
    /**
     * Drawable resource ID that is passed straight to setImageResource, so it must refer to a
     * valid drawable.
     */
    private int resId;

    public RegressGetRewardDialog(Activity activity, String reward,String title, int resId) {
        super(activity);
        this.activity = activity;
        this.reward = reward;
        this.title = title;
        this.resId = resId;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public void initView() {
        flAdContainer = findViewById(R.id.fl_ad_container);
        // The banner is requested before the other views are bound, because it depends only on the
        // activity and the ad container.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

        tvTitle = findViewById(R.id.tv_title);
        tvAmountTips = findViewById(R.id.tv_amount_tips);
        tvGet = findViewById(R.id.tv_get);
        mtvAmount = findViewById(R.id.mtv_amount);
        // The amount shown here always comes from the reward argument; the user-info request below
        // changes only the tip line.
        mtvAmount.setContentText(reward);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);

        ivDialogIcon = findViewById(R.id.iv_dialog_icon);
        ivDialogIcon.setImageResource(resId);

        tvTitle.setText(title);

        // Each time initView runs, it issues its own user-info request; the result affects only
        // tvAmountTips.
        DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
            @Override
            public void onFail(String s) {
                // The failure text from the API is shown to the user as it is, and the tip is then
                // hidden.
                ToastUtils.toast(s);

                tvAmountTips.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onUserInfo(MineInfo mineInfo) {
                if (mineInfo != null) {
                    // Uses the same tip computation as the level-up dialogs, but on the freshly
                    // fetched balance.
                    String message = AccountInfoUtils.getSuitableAmountToGame(0, mineInfo.getAmount(), TaskTurnWatchAdDialog.getWithdrawalConfigBean(), 2);
                    if(TextUtils.isEmpty(message)){
                        tvAmountTips.setVisibility(View.INVISIBLE);
                    }else{
                        tvAmountTips.setVisibility(View.VISIBLE);
                        // The message is parsed as HTML, so markup in it is rendered rather than
                        // printed.
                        tvAmountTips.setText(Html.fromHtml(message));
                    }
                } else {
                    tvAmountTips.setVisibility(View.INVISIBLE);
                }
            }
        });

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long l) {
                LogUtils.d("弹窗广告倒计时是否结束：" + l);
                //广告时间走完
                if (l <= 0) {
                    //恢复点击
                    tvGet.setEnabled(true);
                    tvGet.setSuffixText("");
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    tvGet.setEnabled(false);
                    // The suffix reads " ( l )"; for l = 4 it gives " ( 4 )", while the badge
                    // below shows just "4".
                    tvGet.setSuffixText(" ( " + l + " )");
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(l + "");
                }
            }
        });
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public void initListener() {
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The get button only closes the dialog; no reward request is made from this
                // class.
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_regress_get_reward;
    }


}
