/*
 * Builds a full-screen phone-and-SMS-code login dialog and hands its actions to listeners supplied
 * by the caller. The constructor inflates the layout, finds the views, starts two data requests,
 * attaches the listeners and records a try-login stat. The caller then sets listeners through the
 * chained setters and calls show(). Two flags, kept up to date by the text watchers, decide
 * whether the login button does anything. Phone or code errors are queued as tip dialogs through
 * DialogQueueManager, and sending or verifying the code is left entirely to the caller's
 * listeners.
 */
package com.hz.wzsdk.core.ui.dialog.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.http.danmu.DanMuTaskAndWithdrawBean;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.DanMuView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.PrivacyAuthDialog;

public class LoginPhoneSmsFullDialog {

    private static final int EDIT_OK = 1;
    // 登录方式
    public static final String LOGIN_TYPE_ALL = "0";
    public static final String LOGIN_TYPE_PHONE = "1";
    public static final String LOGIN_TYPE_WECHAT = "2";

    private BaseDialog mCustomDialog; // 自定义弹窗
    private Activity mContext; // 上下文对象
    private View mContentView; // 弹窗内容

    private EditText mEtPhone;
    private EditText mEtSmsCode;
    private TextView mTvSmsCode;
    private ImageView mBtnPhoneLogin;
    private CheckBox mCheckBox;

    private TextView mCtvAgreement; // 用户协议
    private TextView mCtvPrivacy; // 隐私政策
    private FrameLayout flAdContainer;
    private FrameLayout flAdContainer2;
    private DanMuView danMuView;
    private MultipleTextView mtvDevId;
    private MultipleTextView mtvOnlineService;

    private ISendSmsClickListener mSendSmsClickListener;
    private ILoginClickListener mLoginClickListener;
    private View.OnClickListener mBackClickListener;

    /**
     * Set while the phone field holds at least one character; the code field's watcher updates
     * isSmsCodeInput only while this is true.
     */
    private boolean isPhoneCodeInput;
    /**
     * Gates login(): while false, tapping the login button silently does nothing. It is set from
     * either watcher, so typing the code first and the phone second still sets it once the phone
     * becomes non-empty.
     */
    private boolean isSmsCodeInput;

    /**
     * Holds only the most recently queued tip dialog; each validation failure replaces it with a
     * new instance.
     */
    private CommonDialog loginTipDialog;

    /**
     * Only the exact value "closeBack" changes behaviour: it blocks the back key and makes the
     * dialog non-cancelable.
     */
    private String params;

    public LoginPhoneSmsFullDialog(Activity context, String params) {
        this.mContext = context;
        this.params = params;
        this.isPhoneCodeInput = false; // 手机号
        this.mCustomDialog = new BaseDialog(mContext, R.style.ActionSheetDialogStyle); // 自定义样式
        this.mContentView = View.inflate(mContext, R.layout.login_user_full_dialog_layout, null);
        this.mCustomDialog.setContentView(mContentView);
        this.mCustomDialog.setAttributeFullScreen();
        // Reduces to "params is not closeBack". For example, null, empty or "other" give a
        // cancelable dialog, and "closeBack" gives a non-cancelable one.
        this.mCustomDialog.setCancelable(TextUtils.isEmpty(params) || (!"closeBack".equals(params)));
        this.mCustomDialog.setCanceledOnTouchOutside(false);
        this.mCustomDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        if ("closeBack".equals(params)) {
            // Returning true for the back key consumes it, so the dialog can be closed only
            // through dismiss().
            this.mCustomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 监听返回键
                        return true;
                    }
                    return false;
                }
            });
        }

        // initView must run first, because initListener attaches listeners to the views that
        // initView finds.
        initView();
        initListener();

        // The stat is recorded when the dialog is built, not when it is shown.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.TRY_LOGIN.key, "");
    }

    private void getData() {
        getUserData();
        getDanMuData();
    }

    private void initListener() {
        mtvOnlineService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //在线客服
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
        // The cancel callback calls the back listener with a null view, so that listener must not
        // use its argument.
        this.mCustomDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onCancel() {
                if (mBackClickListener != null) {
                    mBackClickListener.onClick(null);
                }
            }

            @Override
            public void onDismiss() {

            }


        });


        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An empty phone field resets both flags and shows the inactive send-code
                // background, so login is blocked until a phone number is typed again.
                if (charSequence.length() < 1) {
                    mTvSmsCode.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                    mTvSmsCode.setTextColor(ResUtils.getColor(R.color.white));
                    isPhoneCodeInput = false;
                    isSmsCodeInput = false;
                } else {
                    isPhoneCodeInput = true;
                    // The enabled state of the send-code view, which the caller can change through
                    // getTvSendSms(), picks the background: disabled uses the sms1 drawable,
                    // enabled uses sms2. The text colour is white in every case.
                    if (!mTvSmsCode.isEnabled()) {
                        mTvSmsCode.setTextColor(ResUtils.getColor(R.color.white));
                        mTvSmsCode.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                    } else {
                        mTvSmsCode.setTextColor(ResUtils.getColor(R.color.white));
                        mTvSmsCode.setBackground(mContext.getResources().getDrawable(R.drawable.shape_common_button_r22_bg_sms2));
                    }
                    // Picks up a code that was typed before the phone number. This branch can only
                    // set the flag, never clear it.
                    if (mEtSmsCode.getText().toString().length() > 0) {
                        isSmsCodeInput = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Code edits made while the phone field is empty leave the flag untouched. It is
                // already false then, because clearing the phone resets it.
                if (isPhoneCodeInput) {
                    if (charSequence.length() < 1) {
                        isSmsCodeInput = false;
                    } else {
                        isSmsCodeInput = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 发送验证码
        mTvSmsCode.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }

            // The phone is trimmed here before it is checked and passed to the listener.
            String phone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                return;
            }

            // A non-empty but malformed number queues an error tip instead of sending a code.
            if (!RegexUtils.isMobileExact(phone)) {
                loginTipDialog = new CommonDialog(mContext, ResUtils.getString(R.string.wz_dialog_login_phone_error), ResUtils.getString(R.string.wz_dialog_login_phone_error_content), "如有疑问，请联系", R.drawable.ic_phone_login_fail);
                DialogQueueManager.INSTANCE.addTask(mContext, loginTipDialog);
                return;
            }
            // Focus moves to the code field only when a send listener is set.
            if (mSendSmsClickListener != null) {
                mSendSmsClickListener.onClick(view, phone);
                mEtSmsCode.requestFocus();
            }
        });

        // 登录
        mBtnPhoneLogin.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }

            login(view);
        });

        // 隐私政策
        mCtvPrivacy.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.loc);
            // The app name is passed as a query parameter, while company and brandName are passed
            // with no value.
            startWebViewActivity(ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getUser_protocol_url() + "?name=" + AppUtils.getAppName() + "&company=" + "" + "&brandName=" + "");
        });

        // 阅读用户协议
        mCtvAgreement.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.loc);
            startWebViewActivity(ContentConfig.mBaseFinalBean.getSimpleWebUrlConstants().getService_protocol_url());
        });
    }

    /**
     * Finds every view, sets the two input hints and then starts the data requests. getData runs
     * last so that its callbacks can write to danMuView and mtvDevId.
     */
    private void initView() {
        mCtvAgreement = mContentView.findViewById(R.id.ctv_agreement);
        mCtvPrivacy = mContentView.findViewById(R.id.ctv_privacy);
        mEtPhone = mContentView.findViewById(R.id.et_input_phone);
        mEtSmsCode = mContentView.findViewById(R.id.et_input_sms);
        flAdContainer = mContentView.findViewById(R.id.fl_ad_container);
        flAdContainer2 = mContentView.findViewById(R.id.fl_ad_container2);

        {// 内容大小
            // The hint size is converted from 14 dp to pixels here, so the span is built with dip
            // set to false.
            int textSize = DensityUtils.dip2px(14.0F);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, false);
            SpannableString ss = new SpannableString(mContext.getResources().getString(R.string.hzwz_tips_please_input_phone_number));
            // SPAN_INCLUSIVE_EXCLUSIVE across the whole string gives every hint character the
            // absolute size.
            ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mEtPhone.setHint(new SpannedString(ss));
        }
        {// 内容大小
            int textSize = DensityUtils.dip2px(14.0F);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, false);
            SpannableString ss = new SpannableString(mContext.getResources().getString(R.string.hzwz_tips_input_verify_code));
            ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mEtSmsCode.setHint(new SpannedString(ss));
        }
        mTvSmsCode = mContentView.findViewById(R.id.tv_send_sms);
        mBtnPhoneLogin = mContentView.findViewById(R.id.btn_phone_login);
        mCheckBox = mContentView.findViewById(R.id.cbox_argee);
        danMuView = mContentView.findViewById(R.id.danmu_view);
        mtvDevId = mContentView.findViewById(R.id.mtv_devId);
        mtvOnlineService = mContentView.findViewById(R.id.mtv_onlineService);
        getData();
    }

    /**
     * Checks run in order: the input flag, the agreement checkbox, the phone format and then a
     * non-empty code. Only when all pass is the phone and code handed to the login listener.
     */
    private void login(View v) {
        if (!isSmsCodeInput) {
            return;
        }
        if (!mCheckBox.isChecked()) {

            // If the agreement box is unchecked, a consent dialog is shown. Accepting it ticks the
            // box and runs login again with the same view, and this time it passes the checkbox
            // check. Declining it dismisses the whole login dialog.
            PrivacyAuthDialog privacyAuthDialog = new PrivacyAuthDialog(mContext);
            privacyAuthDialog.setCallBack(new PrivacyAuthDialog.OnLogOutCallback() {
                @Override
                public void rightClick() {
                    mCheckBox.setChecked(true);
                    login(v);
                }

                @Override
                public void leftClick() {
                    dismiss();
                }
            });
            privacyAuthDialog.show();

            return;
        }
        // Unlike the send-code handler, this uses the field's text as it is, without trimming.
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileExact(phone)) {
            loginTipDialog = new CommonDialog(mContext, ResUtils.getString(R.string.wz_dialog_login_phone_error), ResUtils.getString(R.string.wz_dialog_login_phone_error_content), "如有疑问，请联系", R.drawable.ic_phone_login_fail);
            DialogQueueManager.INSTANCE.addTask(mContext, loginTipDialog);
            return;
        }
        String smsCode = mEtSmsCode.getText().toString();
        // Because isSmsCodeInput already requires the code field to be non-empty, this branch is
        // reached only if that flag and the field differ.
        if (TextUtils.isEmpty(smsCode)) {
            loginTipDialog = new CommonDialog(mContext, ResUtils.getString(R.string.wz_dialog_verification_error), ResUtils.getString(R.string.wz_dialog_verification_error_content), "如有疑问，请联系", R.drawable.ic_phone_login_fail);
            DialogQueueManager.INSTANCE.addTask(mContext, loginTipDialog);
            return;
        }
        if (mLoginClickListener != null) {
            mLoginClickListener.onClick(v, phone, smsCode);
        }
    }

    /**
     * Starts WebViewActivity with the URL in the "url" extra. NEW_TASK is set because mContext is
     * started from as a plain context. Any Throwable is swallowed, so a failed launch leaves the
     * dialog as it is.
     */
    private void startWebViewActivity(String url) {
        try {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Throwable throwable) {
            // ignored
        }
    }

    /**
     * Exposes the send-code view. Its enabled state decides which background the phone watcher
     * applies.
     */
    public TextView getTvSendSms() {
        return mTvSmsCode;
    }

    /**
     * Each setter returns this so the setters can be chained before show().
     */
    public LoginPhoneSmsFullDialog setSendSmsClickListener(ISendSmsClickListener listener) {
        this.mSendSmsClickListener = listener;
        return this;
    }

    public LoginPhoneSmsFullDialog setLoginClickListener(ILoginClickListener listener) {
        this.mLoginClickListener = listener;
        return this;
    }

    public LoginPhoneSmsFullDialog setBackClickListener(View.OnClickListener listener) {
        this.mBackClickListener = listener;
        return this;
    }

    /**
     * Returns this without changing any field, whatever the type is.
     */
    public LoginPhoneSmsFullDialog setLoginType(String type) {
        if (!TextUtils.isEmpty(type)) {
            type.equals(LOGIN_TYPE_ALL);
        }

        return this;
    }

    /**
     * Hides the keyboard first and dismisses only a dialog that is showing. QuickManager's
     * real-time info flow is destroyed on every call, even if the dialog was already closed.
     */
    public void dismiss() {
        KeyboardUtils.hideSoftInput(mContext);
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }

    /**
     * Nothing is shown before show() is called; the constructor only builds the dialog.
     */
    public void show() {
        if (this.mCustomDialog != null) {
            this.mCustomDialog.show();
        }
    }

    /**
     * Called with the trimmed phone after it passes the mobile-number check. The caller owns the
     * actual request and any change to the send-code view.
     */
    public interface ISendSmsClickListener {
        /**
         * 发送验证码
         */
        void onClick(View view, String phone);
    }

    /**
     * Called only after the flag, agreement, phone-format and non-empty-code checks all pass.
     */
    public interface ILoginClickListener {
        /**
         * 登录
         */
        void onClick(View view, String phone, String smsCode);
    }

    /**
     * A failed request shows its message as a toast. A success with a non-empty record list sets
     * the view to type 1 and loads the records. A null or empty result leaves the view untouched.
     */
    private void getDanMuData() {
        DataApi.getInstance().getTotalWithdraw(new DataApi.OnDanMuInfoCallback() {
            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }

            @Override
            public void onDanMuInfo(DanMuTaskAndWithdrawBean info) {
                if (info != null) {
                    if (info.getRecordList() != null && info.getRecordList().size() > 0) {
                        danMuView.setDanMuType(1);
                        danMuView.setModels(info.getRecordList(), true);
                    }
                }
            }
        });
    }

    /**
     * A failed request is ignored, and on success the device id is shown with a visitor label in
     * front of it.
     */
    private void getUserData() {
        DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onUserInfo(MineInfo info) {
                if (info != null) {
                    mtvDevId.setContentText("游客:" + info.getDevId());
                }
            }
        });
    }
}
