/*
 * Shows a non-cancellable dialog with a member ID and a phone number, a banner ad, and one action
 * button. initView fills in the two values, loads the banner and hooks AdDialog's ad countdown so
 * the button stays disabled until the countdown ends. initListener sends button taps to whatever
 * callback was set through setClickCallback. initListener uses tvBtn, which is only assigned in
 * initView.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.R;

/**
 * 提示登录会员账号
 */
public class LoginVipAccountDialog extends AdDialog {


    private MultipleTextView tvBtn;
    private MultipleTextView mtvBtnCountDown;

    private MultipleTextView tvMemberId;
    private MultipleTextView tvPhoneNumber;
    private String memberId;
    private String mobile;

    private FrameLayout flAdContainer;
    private CommonOneBtnDialog.ClickCallback callback;
    private Activity activity;

    /**
     * The constructor only stores memberId and mobile; they reach the views in initView. Back
     * presses and outside taps cannot close the dialog.
     */
    public LoginVipAccountDialog(@NonNull Activity activity, String memberId, String mobile) {
        super(activity);
        this.activity = activity;
        this.memberId = memberId;
        this.mobile = mobile;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public void initView() {
        tvBtn = findViewById(R.id.tv_btn);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);
        flAdContainer = findViewById(R.id.fl_ad_container);
        tvMemberId = findViewById(R.id.tv_member_id);
        tvMemberId.setContentText(memberId);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        tvPhoneNumber.setContentText(mobile);

        // For example, with second = 3 the button is disabled and the label shows "3". At 0 or
        // below the button is enabled and the label is hidden.
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long second) {
                if(second <= 0){
                    tvBtn.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                }else{
                    tvBtn.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(second + "");
                }
            }
        });
        // Reads AdConfig.mAdConfigBean and ContentConfig.mBaseFinalBean directly, so both must be
        // loaded before the dialog builds its views.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login_vip_account;
    }

    @Override
    public void initListener() {
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The handler never dismisses the dialog itself; closing it is left to the
                // callback.
                if (ClickUtils.isFastDoubleClick(v)) return;

                if (callback != null) {
                    callback.onClickBtn();
                }
            }
        });
    }

    /**
     * The field is read at tap time, so the callback may be set before or after the dialog is
     * shown.
     */
    public void setClickCallback(CommonOneBtnDialog.ClickCallback clickCallback) {
        this.callback = clickCallback;
    }

    public interface ClickCallback {
        void onClickBtn();
    }
}
