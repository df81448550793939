/*
 * Shows the return-reward popup with the required stage text and the reward amount passed by the
 * caller, and a button that dismisses it. The base dialog's ad countdown keeps the button disabled
 * while the count is positive, showing the remaining value in a separate badge. It enables the
 * button once the count reaches zero. The click listener is attached inside initView, so
 * initListener stays empty.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * 回归奖励弹窗
 */
public class RegressRewardDialog extends AdDialog {

    /**
     * The stage requirement text is displayed as it is in mtvReturnRewardRequire, without any
     * parsing or checks.
     */
    private String returnRewardRequire;
    private String reward;//领取奖励

    private MultipleTextView tvBtn;
    private MultipleTextView mtvBtnCountDown;
    private MultipleTextView mtvReturnRewardRequire;//阶段
    private MultipleTextView mtvReward;//领取奖励


    public RegressRewardDialog(Activity activity, String returnRewardRequire, String reward) {
        super(activity);
        this.returnRewardRequire = returnRewardRequire;
        this.reward = reward;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public void initView() {

        mtvReward = findViewById(R.id.mtv_reward);

        tvBtn = findViewById(R.id.tv_btn);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);

        mtvReturnRewardRequire = findViewById(R.id.mtv_returnRewardRequire);
        mtvReturnRewardRequire.setContentText(returnRewardRequire);

        mtvReward.setContentText(reward);



        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long l) {
                //广告时间走完
                if (l <= 0) {
                    //恢复点击
                    tvBtn.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    // Unlike ProgressUpDialog, the button label gets no suffix here; the count
                    // appears only in the badge, so l = 2 shows "2".
                    tvBtn.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(l + "");
                }
            }
        });


        // The listener is set after the countdown listener, and a tap only dismisses the dialog.
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_regress_reward;
    }


}
