/*
 * Shows a reward dialog with a banner ad. The constructor stores the reward, title, icon and
 * optional return-reward values. initView binds them to the layout and asynchronously fills an
 * amount hint from the user's account, and initListener wires the buttons. A countdown reported
 * through the ad listener drives shared state: while it is above zero the claim and message
 * buttons are disabled and a counter is shown, and at zero or below isCountDown becomes true. Only
 * after that do the claim and close buttons notify the optional DismissCallback and close the
 * dialog; initListener relies on views that initView assigns.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;
import com.hz.wzsdk.core.utils.AccountInfoUtils;
import com.hz.wzsdk.ui.R;

public class TaskRewardDialog extends AdDialog {

    private TextView tvTitle;
    private TextView tvAmountTips;
    private MultipleTextView tvGet;
    private MultipleTextView mtvAmount;
    private MultipleTextView mtvBtnCountDown;
    private ImageView ivDialogIcon;
    private int resId;
    private String reward;
    private Activity activity;
    private String title;
    /**
     * Becomes true only when the ad countdown reports zero or less, and goes back to false on any
     * later positive value; the claim and close handlers do nothing while it is false.
     */
    private boolean isCountDown = false;
    private FrameLayout flAdContainer;
    private MultipleTextView tvStudyMoney;
    /**
     * Return-reward values are set only by the second constructor; with the first constructor
     * endTime stays null, so initView hides the return-reward row.
     */
    private float againReward;
    private float regressReward;
    private String endTime;
    /**
     * Compared against 1 in initView: a value of 1 hides the return-reward row even when endTime
     * is set.
     */
    private int isReturnRewardPop;
    private LinearLayout llRegressReward;
    private MultipleTextView mtvAgainReward;
    private MultipleTextView mtvRegressReward;
    private ShapeTextView stvEndTime;

    /**
     * Plain reward variant with no return-reward data, so that row stays hidden.
     */
    public TaskRewardDialog(Activity activity, String reward, String title, int resId) {
        super(activity);
        this.activity = activity;
        this.reward = reward;
        this.title = title;
        this.resId = resId;
        // Neither back press nor an outside touch closes the dialog, so it closes only through the
        // dismiss calls in its own click handlers.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.85);
    }

    /**
     * Variant carrying return-reward amounts and a deadline; againReward and regressReward are
     * formatted with AccountInfoUtils.floatToString when the row is shown.
     */
    public TaskRewardDialog(Activity activity, String reward, String title, String endTime, float againReward, float regressReward,int isReturnRewardPop,int resId) {
        super(activity);
        this.activity = activity;
        this.reward = reward;
        this.title = title;
        this.resId = resId;
        this.againReward = againReward;
        this.regressReward = regressReward;
        this.endTime = endTime;
        this.isReturnRewardPop = isReturnRewardPop;
        setCancelable(false);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public void initListener() {
        //确定领取
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Claiming is ignored until the countdown has finished, and the callback runs
                // before dismiss is called.
                if (isCountDown) {
                    if (dismissCallback!=null){
                        dismissCallback.onClickDismissBtn();
                    }
                    dismiss();
                }
            }
        });
        // Opens the message page without checking isCountDown; instead, the countdown listener
        // disables this button while the counter is positive. It never calls the DismissCallback.
        tvStudyMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                dismiss();
                QuickManager.INSTANCE.startWithAndroid(activity, "JW_IM_MESSAGE");
            }
        });
        // The close control inherited from AdDialog uses the same gate as the claim button, so the
        // dialog cannot be closed here before the countdown ends.
        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (isCountDown) {
                    if (dismissCallback!=null){
                        dismissCallback.onClickDismissBtn();
                    }
                    dismiss();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_task_reward;
    }

    @Override
    public void initView() {
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        // Loads the banner into the ad container first, using the second banner ID and the
        // popup-top ad location from the shared configs.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvAmountTips = findViewById(R.id.tv_amount_tips);
        tvGet = (MultipleTextView) findViewById(R.id.tv_get);
        mtvAmount = (MultipleTextView) findViewById(R.id.mtv_amount);
        mtvAmount.setContentText(reward);
        mtvBtnCountDown = (MultipleTextView) findViewById(R.id.mtv_btn_count_down);
        ivDialogIcon = (ImageView) findViewById(com.hz.wzsdk.core.R.id.iv_dialog_icon);
        llRegressReward = findViewById(R.id.ll_regress_reward);
        mtvAgainReward = findViewById(R.id.mtv_again_reward);
        mtvRegressReward = findViewById(R.id.mtv_regress_reward);
        stvEndTime = findViewById(R.id.stv_end_time);
        // resId is applied as the image of an icon view that comes from the core module's
        // resources.
        ivDialogIcon.setImageResource(resId);
        tvStudyMoney = findViewById(R.id.tv_study_money);
        // The message shortcut appears only when IMManager allows the message entrance; GONE also
        // removes its space from the layout.
        if (IMManager.getInstance().isShowMessageEntrance()) {
            tvStudyMoney.setVisibility(View.VISIBLE);
        } else {
            tvStudyMoney.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        // The return-reward row is shown only when endTime is non-empty and isReturnRewardPop is
        // not 1. For example, endTime set with isReturnRewardPop 0 shows the deadline text plus
        // both formatted amounts, while isReturnRewardPop 1 hides the row.
        if (!TextUtils.isEmpty(endTime)){
            if (isReturnRewardPop==1){
                llRegressReward.setVisibility(View.GONE);
            }else {
                llRegressReward.setVisibility(View.VISIBLE);
                stvEndTime.setText("回归奖励截止至"+endTime);
                mtvAgainReward.setContentText(AccountInfoUtils.floatToString(againReward));
                mtvRegressReward.setContentText(AccountInfoUtils.floatToString(regressReward));
            }
        }else{
            llRegressReward.setVisibility(View.GONE);
        }
        // Fetches account info asynchronously and builds the hint from the user's balance and the
        // withdrawal config held by TaskTurnWatchAdDialog; a non-empty hint is rendered as HTML.
        DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
            @Override
            public void onUserInfo(MineInfo mineInfo) {
                if (mineInfo != null) {
                    String amountTips = AccountInfoUtils.getSuitableAmountToGame(0, mineInfo.getAmount(), TaskTurnWatchAdDialog.getWithdrawalConfigBean(), 2);
                    // An empty hint, a null MineInfo or a failed request all set INVISIBLE rather
                    // than GONE, so the hint keeps its space and the layout does not shift.
                    if (TextUtils.isEmpty(amountTips)) {
                        tvAmountTips.setVisibility(View.INVISIBLE);
                    } else {
                        tvAmountTips.setVisibility(View.VISIBLE);
                        tvAmountTips.setText(Html.fromHtml(amountTips));
                    }
                } else {
                    tvAmountTips.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(String failedMessage) {
                // On failure the message from the request is toasted and the hint is hidden.
                ToastUtils.toast(failedMessage);
                tvAmountTips.setVisibility(View.INVISIBLE);
            }
        });

        // For example, a value of 3 disables both buttons and shows 3 on the counter, and a value
        // of 0 re-enables them, hides the counter and sets isCountDown.
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long countDown) {
                LogUtils.d("弹窗广告倒计时是否结束：" + countDown);
                if (countDown <= 0) {
                    tvGet.setEnabled(true);
                    tvStudyMoney.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                    isCountDown = true;
                } else {
                    tvGet.setEnabled(false);
                    tvStudyMoney.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText("" + countDown);
                    isCountDown = false;
                }
            }
        });
    }

    /**
     * Optional and null-checked before use; it is invoked only from the claim and close handlers
     * once the countdown has finished.
     */
    private DismissCallback dismissCallback;

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Tells the caller that the dialog was closed through its claim or close button, as opposed to
     * the message shortcut.
     */
    public interface DismissCallback {
        void onClickDismissBtn();
    }

}
