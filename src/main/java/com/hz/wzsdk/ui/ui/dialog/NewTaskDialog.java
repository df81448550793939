/*
 * Shows a new-user task dialog with a price, an amount, a banner ad and an ad countdown label.
 * Depending on isSdOpenTask it shows either a single accept button or a row with update and again
 * buttons. Accept and the close area report isSdOpenTask through DismissCallback and then dismiss.
 * Update and again call leftClick and rightClick on OnTwobtnCallback and then dismiss. The close
 * area works only after AdDialog's countdown reaches zero, which is tracked in isCountDown.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

/**
 * 新人任务
 */
public class NewTaskDialog extends AdDialog {


    private MultipleTextView mtvNewTaskPrice;
    private MultipleTextView mtvAmount;
    private MultipleTextView tvAcceptTask;
    private LinearLayout llSdOpenTask;
    private MultipleTextView tvUpdate;
    private MultipleTextView tvAgain;

    private TextView tvTitle;

    private MultipleTextView mtvBtnCountDown;
    private FrameLayout flNewTaskAdContainer;

    private String basePrice;
    private boolean isSdOpenTask;
    private String num;

    private OnTwobtnCallback mListener;
    private DismissCallback dismissCallback;
    /**
     * Starts false and becomes true only when onCountDown reports 0 or less. It can go back to
     * false if a later tick reports a positive value.
     */
    private boolean isCountDown = false;
    private Activity activity;

    public NewTaskDialog(@NonNull Activity activity, String basePrice, String num, boolean isSdOpenTask) {
        super(activity);
        this.activity = activity;
        this.basePrice = basePrice;
        this.num = num;
        this.isSdOpenTask = isSdOpenTask;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public void initListener() {
        // tvAcceptTask is hidden when isSdOpenTask is true, so a tap here always reports false.
        tvAcceptTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissCallback != null) {
                    dismissCallback.onClickDismissBtn(isSdOpenTask);
                }
                dismiss();
            }
        });

        // Each callback is optional and read at tap time. The dialog is dismissed whether or not a
        // listener is set.
        tvUpdate.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            if (mListener != null) mListener.leftClick();
            dismiss();
        });

        tvAgain.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) return;
            if (mListener != null) mListener.rightClick();
            dismiss();
        });

        // mRlClose is inherited from AdDialog. A tap there reports to DismissCallback the same way
        // as the accept button.
        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) return;

                // For example, while the label shows "2", isCountDown is false and the tap is
                // ignored with no feedback; once the countdown ends, the same tap closes the
                // dialog.
                if (isCountDown) {
                    if (dismissCallback != null) {
                        dismissCallback.onClickDismissBtn(isSdOpenTask);
                    }
                    dismiss();
                }
            }
        });
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        mtvNewTaskPrice = findViewById(R.id.mtv_new_task_price);
        mtvAmount = findViewById(R.id.mtv_amount);
        tvAcceptTask = findViewById(R.id.tv_accept_task);
        flNewTaskAdContainer = findViewById(R.id.fl_new_task_ad_container);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);
        mtvNewTaskPrice.setContentText(basePrice);
        mtvAmount.setContentText(num);
        llSdOpenTask = findViewById(R.id.ll_sd_open_task);
        tvUpdate = findViewById(R.id.tv_update);
        tvAgain = findViewById(R.id.tv_again);

        // Exactly one of the two button groups is visible, chosen once when the views are built.
        if (isSdOpenTask) {
            llSdOpenTask.setVisibility(View.VISIBLE);
            tvAcceptTask.setVisibility(View.GONE);
        } else {
            llSdOpenTask.setVisibility(View.GONE);
            tvAcceptTask.setVisibility(View.VISIBLE);
        }

        // Unlike the button-gated dialogs, nothing is disabled here; the countdown only toggles
        // the label and the flag that gates mRlClose.
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long second) {
                if(second <= 0){
                    mtvBtnCountDown.setVisibility(View.GONE);
                    isCountDown = true;
                }else{
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(second + "");
                    isCountDown = false;
                }
            }
        });
        // Depends on AdConfig.mAdConfigBean and ContentConfig.mBaseFinalBean already being loaded.
        AdManager.getInstance().showBanner(activity, flNewTaskAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_task;
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    public interface OnTwobtnCallback {
        void leftClick();

        void rightClick();
    }

    /**
     * Only the update and again buttons use this listener; accept and close use DismissCallback.
     */
    public void setCallBack(OnTwobtnCallback listener) {
        this.mListener = listener;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Receives the isSdOpenTask value the dialog was built with.
     */
    public interface DismissCallback {
        void onClickDismissBtn(boolean isSdOpenTask);
    }
}
