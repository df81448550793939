/*
 * Lets the user bind a new phone number to the account. It loads the current account info, checks
 * the new number, requests an SMS code for it, and then submits the number and code through the
 * injected presenter. Each request first shows a loading indicator, and the matching presenter
 * callback hides it again. After a code is sent, the send button stays disabled for a 60-second
 * countdown run by the presenter. A successful bind refreshes the shared account info and closes
 * the page once the result dialog is dismissed.
 */
package com.hz.wzsdk.ui.ui.fragments.setting;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.ui.IView.setting.IModifyPhoneView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.setting.ModifyPhonePresenter;

public class ModifyPhoneFragment extends BaseCoreFragment implements IModifyPhoneView {

    @InjectPresenter
    private ModifyPhonePresenter mPresenter;

    private CustomToolBar mCtbBar;

    private TextView mTvSendSms;

    private EditText mEdInputPhone;
    private FrameLayout flAdContainer;
    private FrameLayout flAdContainer2;

    private EditText mEdInputSms;
    private TextView mTvModify;
    private LinearLayout mRlLoading;
    private MultipleTextView mTvPhone;
    /**
     * Holds the last non-null account info from onMineInfoResult. It is null until that first
     * result arrives, and while it is null both same-number checks are skipped.
     */
    private MineInfo mineInfo;

    /**
     * Both flags are set only by the two text watchers. The SMS flag can become true only after
     * the phone flag is true.
     */
    private boolean isPhoneCodeInput;
    private boolean isSmsCodeInput;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_phone_layout;
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        mRlLoading = findViewById(R.id.rl_loading);
        mCtbBar = findViewById(R.id.ctb_modify_bar);
        mTvPhone = findViewById(R.id.mtv_phone_number);
        mEdInputPhone = findViewById(R.id.et_input_phone);
        mEdInputSms = findViewById(R.id.et_input_sms);
        mTvSendSms = findViewById(R.id.tv_send_sms);
        mTvModify = findViewById(R.id.tv_modify);
        flAdContainer = this.findViewById(R.id.fl_ad_container);
        flAdContainer2 = this.findViewById(R.id.fl_ad_container2);

        // A single span object is shared by both hints. The 14dp size is converted to pixels, and
        // false tells the span the size is already in pixels, so each hint shows at 14dp whatever
        // the field's own text size is.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DensityUtils.dip2px(14), false);
        String nullText = mContext.getResources().getString(R.string.hzwz_tips_please_input_phone_number);
        SpannableString span = new SpannableString(nullText);
        span.setSpan(ass, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEdInputPhone.setHint(new SpannedString(span));
        String nullText2 = mContext.getResources().getString(R.string.hzwz_tips_input_verify_code);
        SpannableString span2 = new SpannableString(nullText2);
        span2.setSpan(ass, 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEdInputSms.setHint(new SpannedString(span2));
        // The ad slot ids come from the global ContentConfig bean. The top container gets a
        // feed-style ad and the bottom container gets a banner.
        AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(),false);
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();

        // Uses the page-level rl_loading indicator. onMineInfoResult hides it together with the
        // generic loading view.
        showLoading(mRlLoading);

        mPresenter.obtainMineInfo();
    }

    @Override
    public void onMineInfoResult(MineInfo mineInfo) {
        // Indicators and the error view are cleared before the null check. A null result therefore
        // still ends loading, but leaves the phone label and mineInfo unchanged.
        hideLoading(mRlLoading);
        hideLoading();
        hideErrorView();
        if (mineInfo == null) {
            return;
        }
        this.mineInfo = mineInfo;
        mTvPhone.setSuffixText(mineInfo.getMobile());
    }

    @Override
    public void initListener() {
        super.initListener();

        mCtbBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
        mCtbBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView imageView) {
                pop();
            }
        });
        mEdInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty phone field gives the button the sms1 background, the same style used
                // during the countdown, and clears both flags.
                if(s.length()<1){
                    mTvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                    mTvSendSms.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                    isPhoneCodeInput = false;
                    isSmsCodeInput = false;
                }else {
                    // While the countdown has disabled the button, typing returns early here, so
                    // the countdown style is not replaced with the active sms2 style.
                    if(!mTvSendSms.isEnabled()){
                        return;
                    }
                    mTvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                    mTvSendSms.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_button_r22_bg_sms2));
                    isPhoneCodeInput = true;
                    // The SMS flag is only ever raised here, never cleared. It becomes true when
                    // the code field already holds text at the time the phone number is edited.
                    if(mEdInputSms.getText().toString().length()>0){
                        isSmsCodeInput = true;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEdInputSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code field only updates its flag while the phone flag is true. Edits made to
                // it while the phone field is empty are ignored.
                if(isPhoneCodeInput){
                    if(s.length()<1){
                        isSmsCodeInput = false;
                    }else {
                        isSmsCodeInput = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both buttons are handled by this fragment's onClick, which calls the base handler first
        // and then dispatches on the view id.
        mTvModify.setOnClickListener(this);
        mTvSendSms.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_modify) {
            modify();
        }
        if (id == R.id.tv_send_sms) {
            // Focus moves to the code field before validation runs, so it moves even when sendCode
            // rejects the number.
            mEdInputSms.requestFocus();
            sendCode();
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast and before any
     * loading is shown. The order is: phone not empty, phone matches the exact mobile pattern,
     * code not empty, and code is numeric with exactly 6 characters. For example, "12345" and
     * "12a456" both fail the last check.
     */
    private void modify() {
        if (TextUtils.isEmpty(mEdInputPhone.getText().toString())) {
            ToastUtils.toast(R.string.wz_login_entry_phone_number);
            return;
        }

        if (!RegexUtils.isMobileExact(mEdInputPhone.getText().toString())) {
            ToastUtils.toast(R.string.hzwz_tips_entry_right_phone_number);
            return;
        }
        if (TextUtils.isEmpty(mEdInputSms.getText().toString())) {
            ToastUtils.toast(R.string.hzwz_tips_input_verify_code);
            return;
        }

        if (!RegexUtils.isNumeric(mEdInputSms.getText().toString()) || mEdInputSms.getText().toString().length() != 6) {
            ToastUtils.toast(R.string.wz_dialog_verification_error_content);
            return;
        }

        // The input is compared with the getMobile value of the loaded info.
        if (mineInfo != null && mEdInputPhone.getText().toString().equals(mineInfo.getMobile())) {
            ToastUtils.toast("输入的手机号跟当前绑定手机号一致！");
            return;
        }

        // Paired with hideLoading in onModifyResult.
        showLoading();
        mPresenter.modify(mEdInputPhone.getText().toString(), mEdInputSms.getText().toString());

    }

    /**
     * Runs the same phone checks as modify, including the same-number check, but does not look at
     * the code field.
     */
    private void sendCode() {
        if (TextUtils.isEmpty(mEdInputPhone.getText().toString())) {
            ToastUtils.toast(R.string.wz_login_entry_phone_number);
            return;
        }
        if (!RegexUtils.isMobileExact(mEdInputPhone.getText().toString())) {
            ToastUtils.toast(R.string.hzwz_tips_entry_right_phone_number);
            return;
        }

        if (mineInfo != null && mEdInputPhone.getText().toString().equals(mineInfo.getMobile())) {
            ToastUtils.toast("输入的手机号跟当前绑定手机号一致！");
            return;
        }

        showLoading();
        // Loading is cleared by getSmsCodeSuccess or getSmsCodeFail.
        mPresenter.getSmsCode(mEdInputPhone.getText().toString());

    }

    @Override
    public void onModifyResult(boolean result, String msg) {
        hideLoading();
        if (result) {
            // Asks the dispatcher to refresh and broadcast the account info, so other screens pick
            // up the new number.
            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
            CommonDialog dialog = new CommonDialog(_mActivity, "绑定成功", "该手机号绑定成功", "", R.drawable.ic_deregister_success);
            dialog.show();
            // The listener is attached after show() and pops this page on any dismissal of the
            // success dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    pop();
                }
            });
        } else {
            // On failure the server message is shown and the page stays open, so the user can
            // correct the number or code and try again.
            CommonDialog dialog = new CommonDialog(_mActivity, "绑定失败", msg, "如有疑问，请联系", R.drawable.ic_identity_fail);
            dialog.show();
        }
    }


    @Override
    public void getSmsCodeFail(String msg) {
        hideLoading();
        // The failure message is shown centered on screen. The send button stays enabled because
        // no countdown was started.
        ToastUtils.showToast(msg,0,Gravity.CENTER);

    }

    @Override
    public void getSmsCodeSuccess() {
        hideLoading();
        // The countdown starts only after the code was sent successfully.
        startTimer();
    }


    private void startTimer() {
        // The presenter gets 60 * 1000 = 60000 ms, and each onCount value is formatted into the
        // button text through wz_login_sms_sceond.
        mPresenter.startCountTime(60 * 1000, new ModifyPhonePresenter.OnCountTimeListener() {
            @Override
            public void onCount(int count) {
                // The button is disabled and restyled on every tick. Because it is disabled, the
                // phone watcher's early return keeps this style in place while the user types.
                mTvSendSms.setEnabled(false);
                mTvSendSms.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                mTvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                // If the activity is gone or finishing, only the text update is skipped. The
                // disabled state and style above are already applied.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                mTvSendSms.setText(String.format(ResUtils.getString(R.string.wz_login_sms_sceond), count));
            }

            @Override
            public void onFinish() {
                // Restores the reacquire text and the active style, and re-enables the button so a
                // new code can be requested.
                mTvSendSms.setText(R.string.wz_login_sms_reacquire);
                Drawable drawable = ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms2);
                mTvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                mTvSendSms.setBackground(drawable);
                mTvSendSms.setEnabled(true);
            }
        });
    }
}
