/*
 * Runs the screen where a person signs a contract online: it collects the signer's name, phone
 * number and SMS code, asks the presenter first for a code and then for a signing link, and opens
 * that link in an outside viewer. The input listeners share the field values and the send button's
 * enabled state. checkStatus recolours the "get link" button as the fields change. Each presenter
 * request is preceded by showLoading, and every result callback starts with hideLoading. A code
 * must be requested, and received through getSmsCodeSuccess, before the 60-second resend countdown
 * begins.
 */
package com.hz.wzsdk.ui.ui.fragments.fdd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.IView.fdd.IFddSigningView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fdd.FddSignUrlBean;
import com.hz.wzsdk.ui.presenter.fdd.FddSigningPresenter;
import com.hz.wzsdk.ui.ui.dialog.FddSigningTwoBtnDialog;

/**
 * Acts as the presenter's view: results come back through getSmsCodeSuccess, getSmsCodeFail,
 * fddSignUrl and fddSignUrlFail, each paired with a request made from a click handler in
 * initListener.
 */
public class FddOnlineContractSigningFragment extends BaseCoreFragment implements IFddSigningView {
    private CustomToolBar toolBar;
    private MultipleTextView mtvType;
    private TextView tvCompanyTitle;
    private EditText etCompanyTitle;
    private TextView tvNameTitle;
    private EditText etName;
    private EditText etPhone;
    private EditText etInputSms;
    private TextView tvSendSms;
    private TextView btnGetUrl;
    private FrameLayout flAdContainer;
    @InjectPresenter
    public FddSigningPresenter presenter;
    /**
     * True while the phone field has at least one character; the SMS watcher reads it to decide
     * whether to update isSmsCodeInput.
     */
    private boolean isPhoneCodeInput;
    private boolean isSmsCodeInput;
    /**
     * Replaced with a new dialog each time a phone number fails the mobile-number check in either
     * click handler.
     */
    private CommonDialog loginTipDialog;

    public FddOnlineContractSigningFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fdd_online_contract_signing;
    }

    @Override
    public void initListener() {
        // Sets up the toolbar actions, one text watcher per input field and the two click
        // handlers; the handlers re-check every field themselves, so they do not rely on the
        // button colour set by checkStatus.
        super.initListener();
        toolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View v) {
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
        toolBar.setOnBackClickListener(v -> pop());
        // updateUi hides the company field, but any edit to it still runs checkStatus, which never
        // reads company text.
        etCompanyTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                //当影响到内容变化时
                if (text.length() < 1) {
                    //内容不存在
                    tvSendSms.setBackground(mContext.getResources().getDrawable(com.hz.wzsdk.core.R.drawable.shape_common_button_r22_bg_sms1));
                    tvSendSms.setTextColor(ResUtils.getColor(com.hz.wzsdk.core.R.color.white));
                    isPhoneCodeInput = false;
                    isSmsCodeInput = false;
                } else {
                    //内容改变
                    isPhoneCodeInput = true;
                    // tvSendSms is disabled only while the countdown in startTimer runs, so typing
                    // then keeps the sms1 look; otherwise the active sms2 look is shown.
                    if (!tvSendSms.isEnabled()) {
                        //不可用
                        tvSendSms.setTextColor(ResUtils.getColor(com.hz.wzsdk.core.R.color.white));
                        tvSendSms.setBackground(mContext.getResources().getDrawable(com.hz.wzsdk.core.R.drawable.shape_common_button_r22_bg_sms1));
                    } else {
                        tvSendSms.setTextColor(ResUtils.getColor(com.hz.wzsdk.core.R.color.white));
                        tvSendSms.setBackground(mContext.getResources().getDrawable(com.hz.wzsdk.core.R.drawable.shape_common_button_r22_bg_sms2));
                    }
                    // Typing the phone after the code restores the code flag, which the SMS
                    // watcher skipped while the phone was empty.
                    if (etInputSms.getText().toString().length() > 0) {
                        isSmsCodeInput = true;
                    }
                }
                checkStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etInputSms.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The code flag changes only after a phone number is present; before that, typed
                // codes leave it untouched.
                if (isPhoneCodeInput) {
                    //已经填写了手机号
                    if (text.length() < 1) {
                        //内容不存在
                        isSmsCodeInput = false;
                    } else {
                        //内容改变
                        isSmsCodeInput = true;
                    }
                }
                checkStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvSendSms.setOnClickListener(view -> {
            // Drops a repeated tap that ClickUtils treats as too quick, so a single press cannot
            // send two SMS requests.
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            String name = etName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.toast("请输入签署人姓名");
                return;
            }
            String phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.toast("请输入签署人手机号");
                return;
            }
            // A non-empty number that fails the exact mobile check is reported through a queued
            // dialog rather than a toast, and no request is sent.
            if (!RegexUtils.isMobileExact(phone)) {
                loginTipDialog = new CommonDialog(_mActivity, ResUtils.getString(R.string.wz_dialog_login_phone_error), ResUtils.getString(com.hz.wzsdk.core.R.string.wz_dialog_login_phone_error_content), "如有疑问，请联系", com.hz.wzsdk.core.R.drawable.ic_phone_login_fail);
                DialogQueueManager.INSTANCE.addTask((Activity) mContext, loginTipDialog);
                return;
            }
            showLoading();
            // Note the argument order is phone then name, unlike getFddSignUrl below.
            presenter.getSmsCode(phone, name);
        });
        // Uses the same name and phone checks as the send button, then also requires a non-empty
        // code before asking for the signing link.
        btnGetUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                String name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.toast("请输入签署人姓名");
                    return;
                }
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.toast("请输入签署人手机号");
                    return;
                }
                if (!RegexUtils.isMobileExact(phone)) {
                    loginTipDialog = new CommonDialog(_mActivity, ResUtils.getString(R.string.wz_dialog_login_phone_error), ResUtils.getString(com.hz.wzsdk.core.R.string.wz_dialog_login_phone_error_content), "如有疑问，请联系", com.hz.wzsdk.core.R.drawable.ic_phone_login_fail);
                    DialogQueueManager.INSTANCE.addTask((Activity) mContext, loginTipDialog);
                    return;
                }
                String code = etInputSms.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.toast("请输入验证码");
                    return;
                }
                showLoading();
                // Arguments are passed as name, phone, code; the answer arrives in fddSignUrl or
                // fddSignUrlFail.
                presenter.getFddSignUrl(name,phone,code);
            }
        });
    }

    /**
     * Checks name, then phone (non-empty and an exact mobile number), then code, stopping at the
     * first failure with the inactive background. For example, a name of "A" with phone "123"
     * stops at the phone check. Only when all three pass is the button enabled and given the
     * active background.
     */
    private void checkStatus(){
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)){
            btnGetUrl.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_f884_ffb3));
            return;
        }
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)||!RegexUtils.isMobileExact(phone)){
            btnGetUrl.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_f884_ffb3));
            return;
        }
        String code = etInputSms.getText().toString();
        if (TextUtils.isEmpty(code)){
            btnGetUrl.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_f884_ffb3));
            return;
        }
        btnGetUrl.setEnabled(true);
        btnGetUrl.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_3b3b_8645));

    }

    @Override
    public void initView() {
        toolBar = findViewById(R.id.tool_bar);
        mtvType = findViewById(R.id.mtv_type);
        tvCompanyTitle = findViewById(R.id.tv_company_title);
        etCompanyTitle = findViewById(R.id.et_company_title);
        tvNameTitle = findViewById(R.id.tv_name_title);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etInputSms = findViewById(R.id.et_input_sms);
        tvSendSms = findViewById(R.id.tv_send_sms);
        btnGetUrl = findViewById(R.id.btn_get_url);
        flAdContainer = findViewById(R.id.fl_ad_container);
        // The banner slot comes from the global ContentConfig bean, so that bean must already be
        // loaded when the view is built.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        // Runs after all views are bound, because it writes to them directly.
        updateUi();
    }

    private void updateUi() {
        // Fixes the form to the personal-signing layout: the company row is hidden and the name
        // labels and hints refer to the signer.
        mtvType.setContentText("个人签署");
        tvCompanyTitle.setVisibility(View.GONE);
        etCompanyTitle.setVisibility(View.GONE);
        tvNameTitle.setText("签署人姓名");
        etName.setHint("请输入签署人姓名");
        etPhone.setHint("请输入签署人手机号");

    }

    private void startTimer() {
        // The length is given in milliseconds, so 60 * 1000 = 60000 gives a one-minute countdown
        // reported in seconds to onCount.
        presenter.startCountTime(60 * 1000, new FddSigningPresenter.OnCountTimeListener() {
            @Override
            public void onCount(int second) {
                // The button is disabled and styled on every tick. The phone watcher checks that
                // disabled state to keep the grey look during the countdown.
                tvSendSms.setEnabled(false);
                tvSendSms.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                tvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                // Skips the text update once the host activity is gone or finishing, so a late
                // tick does not format text for a closed screen.
                if (getActivity()==null||getActivity().isFinishing()) {
                    return;
                }
                tvSendSms.setText(String.format(ResUtils.getString(R.string.wz_login_sms_sceond), second));
            }

            @Override
            public void onFinish() {
                // Ends the countdown by showing the re-acquire text, restoring the active
                // background and re-enabling the button, so the phone watcher again applies sms2.
                tvSendSms.setText(R.string.wz_login_sms_reacquire);
                Drawable drawable = ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms2);
                tvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                tvSendSms.setBackground(drawable);
                tvSendSms.setEnabled(true);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Hands the link to whatever app handles ACTION_VIEW for it. NEW_TASK starts that app in its
     * own task, separate from this fragment's stack.
     */
    private void startFdd(String url) {
        Uri uint = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uint);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void getSmsCodeFail(String msg) {
        hideLoading();
        ToastUtils.toast(msg);
    }

    @Override
    public void getSmsCodeSuccess() {
        hideLoading();
        startTimer();
    }

    @Override
    public void fddSignUrl(FddSignUrlBean bean) {
        hideLoading();
        // A value of 7 leads to the one-button dialog and no link; any other value falls through
        // to the link check.
        if (bean.getIsSign() == 7) {
            CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "签署完成", "检测到您当前手机号已成功签署，本次签署为您进行免签", 0, "我知道了", R.drawable.ic_deregister_success);
            commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                @Override
                public void onClickBtn() {
                    // Dismissing and then popping closes both the dialog and this form.
                    commonOneBtnDialog.dismiss();
                    pop();
                }
            });
            // Queued through DialogQueueManager, while the link dialog below is shown directly.
            DialogQueueManager.INSTANCE.addTask(_mActivity, commonOneBtnDialog);
        } else {
            if (!TextUtils.isEmpty(bean.getActorSignTaskUrl())) {
                // The link is held in a local copy so the right-button callback opens the same
                // value that was checked as non-empty.
                String actorSignTaskEmbedUrl = bean.getActorSignTaskUrl();
                FddSigningTwoBtnDialog towBtnDialog = new FddSigningTwoBtnDialog(_mActivity, "立即签署", actorSignTaskEmbedUrl, "放弃", "立即签署");
                towBtnDialog.show();
                towBtnDialog.setCallBack(new FddSigningTwoBtnDialog.OnTwobtnCallback() {
                    @Override
                    public void leftClick() {
                        // The left button only closes the dialog, leaving the form filled in so
                        // the user can ask again.
                        towBtnDialog.dismiss();
                    }

                    @Override
                    public void rightClick() {
                        // The form is popped before the viewer is started, so returning from the
                        // viewer does not land on this form.
                        pop();
                        startFdd(actorSignTaskEmbedUrl);
                    }
                });
            } else {
                // An empty link gives only a toast; the loading view was already hidden above.
                ToastUtils.toast("未获取到合同链接");
            }
        }
    }

    @Override
    public void fddSignUrlFail(String msg) {
        hideLoading();
        ToastUtils.toast(msg);
    }
}
