/*
 * Shows the result of a withdrawal: the amount, an optional fee with its rate, a reason line and a
 * banner ad loaded into fl_ad_container during initView. Whether openlink is empty drives several
 * things together: hasInterval and closeEnable return true only when it is empty, the reason view
 * shows the given reason or a fixed prompt to confirm in WeChat, and the get-reward button is
 * shown only when a link exists. That button dismisses the dialog and opens the link inside the
 * WeChat app.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;

/**
 * @describe: 提现成功弹窗
 */
public class WithdrawalSuccessDialog extends AdDialog {


    private MultipleTextView mMTvAmount;
    private TextView mTvArriveBubble;
    private MultipleTextView mMtvFee;
    private LinearLayout llWithdrawalFee;
    private MultipleTextView mtvWithdrawalFeeR;
    private FrameLayout flAdContainer;
    private Activity activity;
    private TextView tv_reason;
    private MultipleTextView mtvGetReward;

    //提现金额
    private String mAmount;
    //提现手续费
    private String mFee;
    //手续费比例
    private double feeRate;
    //提现原因
    private String reason;
    //微信跳转链接
    private String openlink;

    /**
     * amount may be null to hide the amount view; fee must be a numeric string or empty; feeRate
     * is a fraction, so 0.05 is displayed as about 5%; a null or empty openlink means no WeChat
     * step.
     */
    public WithdrawalSuccessDialog(Activity activity, String amount, String fee, double feeRate, String reason, String openlink) {
        super(activity);
        this.activity = activity;
        this.mAmount = amount;
        this.mFee = fee;
        this.feeRate = feeRate;
        this.reason = reason;
        this.openlink = openlink;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdrawal_success;
    }

    @Override
    public boolean hasInterval() {
        // TextUtils.isEmpty treats null and "" alike, so either counts as having no link.
        if (TextUtils.isEmpty(openlink)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean closeEnable() {
        if (TextUtils.isEmpty(openlink)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public void initView() {
        mMTvAmount = findViewById(R.id.mtv_withdrawal_amount);
        // Only null hides the amount; an empty string still shows the view with empty content.
        if (mAmount == null) {
            mMTvAmount.setVisibility(View.GONE);
        } else {
            mMTvAmount.setVisibility(View.VISIBLE);
            mMTvAmount.setContentText(mAmount);
        }

        mTvArriveBubble = findViewById(R.id.tv_arrive_bubble);
        mMtvFee = findViewById(R.id.mtv_withdrawal_fee);
        llWithdrawalFee = findViewById(R.id.ll_withdrawal_fee);
        mtvWithdrawalFeeR = findViewById(R.id.mtv_withdrawal_feeR);
        flAdContainer = findViewById(R.id.fl_ad_container);
        tv_reason = findViewById(R.id.tv_reason);
        mtvGetReward = findViewById(R.id.mtv_get_reward);

        // A non-empty fee must parse as a float or initView throws. For example, "0.30" shows the
        // arrival bubble and fee row, while "0" or "" skips the block and leaves those views at
        // their layout visibility.
        if (!TextUtils.isEmpty(mFee) && Float.parseFloat(mFee) > 0) {
            mTvArriveBubble.setVisibility(View.VISIBLE);
            llWithdrawalFee.setVisibility(View.VISIBLE);
            mMtvFee.setContentText(mFee);

            //手续费比例
            if (feeRate > 0) {
                mtvWithdrawalFeeR.setVisibility(View.VISIBLE);
                // feeRate 0.05 is scaled to about 5 and formatted by NumberFormatUtils, then a
                // percent sign is appended.
                String feeR = NumberFormatUtils.doubleToString(feeRate * 100) + "%";
                mtvWithdrawalFeeR.setContentText(feeR);
            } else {
                mtvWithdrawalFeeR.setVisibility(View.GONE);
            }
        }

        // The fixed prompt replaces the reason whenever a link exists, so reason is shown only for
        // the no-link case.
        if (TextUtils.isEmpty(openlink)) {
            tv_reason.setText(reason);
            mtvGetReward.setVisibility(View.GONE);
        } else {
            tv_reason.setText("本次提现需要前往微信确定收款");
            mtvGetReward.setVisibility(View.VISIBLE);
        }

        //banner广告处理
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());


        // This listener is set here rather than in initListener, which stays empty. The button is
        // visible only when openlink is non-empty, so Uri.parse receives a real link.
        mtvGetReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores repeated taps within the debounce window so the link is not opened
                // twice.
                if (ClickUtils.isFastDoubleClick(v)) return;
                dismiss();
                //启动微信跳转
                Uri uri = Uri.parse(openlink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the WeChat activity start as its own task from this context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Pinning the package makes only the WeChat app resolve the link; if no activity
                // there handles it, ActivityNotFoundException is caught and a toast is shown
                // instead.
                intent.setPackage("com.tencent.mm");
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.toast("无法打开，请稍后再试");
                }
            }
        });

    }

    /**
     * Left empty because the only listener is set up in initView.
     */
    @Override
    public void initListener() {

    }

}
