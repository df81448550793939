/*
 * Collects the real-name details (name, ID number, phone and, for the Alipay and Bank channels, an
 * account number) needed to bind a withdrawal channel, and submits them through
 * JwUserInfoPresenter. initView splits the "params" argument into a channel key and wallet type.
 * Each time the page becomes visible, getData sets channel-specific labels and requests the
 * current binding detail. OnBindUserInfo fills the fields and sets which fields are editable and
 * what the button says from the auth status. Text watchers keep cached strings and the button
 * state in sync, submit validates and binds, and OnBindUser either polls again after a delay or
 * closes the page.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.IDCardUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.assets.BindUserInfoBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.ui.IView.assets.IJwUserinfoView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.assets.JwUserInfoPresenter;

/**
 * @Description:提现个人信息填写
 */
public class JwInviteUserInfoFragment extends BaseCoreFragment implements IJwUserinfoView {
    private MultipleTextView mtvInfo;
    private EditText etName;
    private EditText etIdNumber;
    private EditText etPhone;
    private TextView tvLeftBankCard;
    private EditText etBankCard;
    private TextView tvWithdrawalSubmit;//tv_withdrawal_submit
    private CheckBox cboxArgee;
    private LinearLayout llCheckBox;
    private TextView tvServer;
    /**
     * Cached copies of the input texts, refreshed by the text watchers and by checkInfoComplete;
     * the submit handler reads these strings rather than the EditTexts, so they must be current
     * before any bind call.
     */
    private String name;
    private String idCard;
    private String phone;
    private String bankNo;
    private String aliPayNo;
    private EditText etAlipayCard;
    private FrameLayout adContainer;
    private FrameLayout flAdBannerContainer;
    private RelativeLayout rlCard;
    /**
     * Channel key, the part of the "params" argument before the dash; every channel branch
     * compares it against "Alipay", "Bank" or "Wechat", and any other value matches none of them.
     */
    private String params;
    private MultipleTextView mtvInfoTittle;
    private MultipleTextView mtvWay;
    private CustomToolBar ctbWithdrawal;
    /**
     * Set by getData from the channel (Alipay 4, Bank 3, Wechat 1) and passed unchanged to both
     * presenter calls.
     */
    private int mWithdrawalType;
    private String walletType;
    private TextView tvExplain;
    private TextView tvUserErrorTips;
    private MultipleTextView mtvWithdrawalErrorReason;
    /**
     * Stays null until OnBindUserInfo receives a non-null bean; while null, checkInfoComplete
     * returns without touching the button.
     */
    private BindUserInfoBean mUserInfoBean;
    @InjectPresenter
    public JwUserInfoPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_user_info;
    }

    @Override
    public void initData() {

    }

    /**
     * 验证数据是否全部填写
     *
     * @param mUserInfoBean
     */
    private void checkInfoComplete(BindUserInfoBean mUserInfoBean) {
        // Re-reads all five fields into the cached strings, then enables the button only if the
        // fields the current channel needs are non-empty. For example, with params "Wechat" and
        // name, phone and ID filled but both account fields empty, the button is enabled; with
        // "Bank" and an empty bank account it is disabled. An unrecognised channel leaves the
        // button state unchanged.
        if (mUserInfoBean == null) return;
        name = etName.getText().toString();
        phone = etPhone.getText().toString();
        idCard = etIdNumber.getText().toString();
        bankNo = etBankCard.getText().toString();
        aliPayNo = etAlipayCard.getText().toString();
        // The Alipay channel requires its Alipay account in addition to the three personal fields.
        if ("Alipay".equals(params)) {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(aliPayNo)) {
                setBtnWithdrawalUi(true);
            } else {
                setBtnWithdrawalUi(false);
            }
        } else if ("Bank".equals(params)) {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(bankNo)) {
                setBtnWithdrawalUi(true);
            } else {
                setBtnWithdrawalUi(false);
            }
        } else if ("Wechat".equals(params)) {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(idCard)) {
                setBtnWithdrawalUi(true);
            } else {
                setBtnWithdrawalUi(false);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        tvWithdrawalSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeated taps so one press cannot start two bind requests.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //数据判空和正确性
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtils.toast(R.string.wz_login_entry_right_phone_number);
                    return;
                }
                if (!IDCardUtils.validateCard(idCard)) {
                    ToastUtils.toast("身份证号码输入错误，请检查");
                    return;
                }
                // The label works as the mode flag: OnBindUserInfo and the edit branch below set
                // it to "提交", "修改资料" or "收款信息认证中". The last label matches neither branch, so a tap
                // in that state does nothing after validation.
                if (TextUtils.equals("提交", tvWithdrawalSubmit.getText())) {
                    // Status 0 is the only case that asks for consent; every other status submits
                    // directly in the else branch.
                    if (mUserInfoBean.getAuthStatus() == 0) {
                        if (cboxArgee.isChecked()) {
                            // The account argument depends on the channel: the Alipay account, the
                            // bank account, or null for Wechat.
                            if ("Alipay".equals(params)) {
                                mPresenter.getInfoAuthBind(mWithdrawalType, name, idCard, phone, aliPayNo, walletType);
                            } else if ("Bank".equals(params)) {
                                mPresenter.getInfoAuthBind(mWithdrawalType, name, idCard, phone, bankNo, walletType);
                            } else if ("Wechat".equals(params)) {
                                mPresenter.getInfoAuthBind(mWithdrawalType, name, idCard, phone, null, walletType);
                            }
                        } else {
                            // Consent is not yet given, so a two-button dialog asks for it instead
                            // of submitting.
                            CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(_mActivity, "我已阅读并同意授权个人信息", "", 0, "取消", "同意", 0);
                            commonTwoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
                                @Override
                                public void rightClick() {
                                    // Agreeing ticks the box and then submits with the same
                                    // per-channel arguments as the direct path, so a later tap
                                    // does not ask again.
                                    cboxArgee.setChecked(true);
                                    commonTwoBtnDialog.dismiss();
                                    if ("Alipay".equals(params)) {
                                        mPresenter.getInfoAuthBind(mWithdrawalType, name, idCard, phone, aliPayNo, walletType);
                                    } else if ("Bank".equals(params)) {
                                        mPresenter.getInfoAuthBind(mWithdrawalType, name, idCard, phone, bankNo, walletType);
                                    } else if ("Wechat".equals(params)) {
                                        mPresenter.getInfoAuthBind(mWithdrawalType, name, idCard, phone, null, walletType);
                                    }
                                }

                                @Override
                                public void leftClick() {
                                    commonTwoBtnDialog.dismiss();
                                }
                            });
                            commonTwoBtnDialog.show();
                        }
                    } else {
                        // Refreshes the cached strings from the fields just before they are sent.
                        checkInfoComplete(mUserInfoBean);
                        if ("Alipay".equals(params)) {
                            mPresenter.getInfoAuthBind(mWithdrawalType, name, idCard, phone, aliPayNo, walletType);
                        } else if ("Bank".equals(params)) {
                            mPresenter.getInfoAuthBind(mWithdrawalType, name, idCard, phone, bankNo, walletType);
                        } else if ("Wechat".equals(params)) {
                            mPresenter.getInfoAuthBind(mWithdrawalType, name, idCard, phone, null, walletType);
                        }
                    }
                } else if (TextUtils.equals("修改资料", tvWithdrawalSubmit.getText())) {
                    // Unlocks every field that OnBindUserInfo locked for status 2, and relabels
                    // the button so the next tap takes the submit branch.
                    etName.setEnabled(true);
                    etIdNumber.setEnabled(true);
                    etPhone.setEnabled(true);
                    etBankCard.setEnabled(true);
                    etAlipayCard.setEnabled(true);
                    tvWithdrawalSubmit.setText("提交");
                    //获取焦点
                    etName.requestFocus();
                    //光标移到文本尾部
                    etName.setSelection(etName.getText().toString().length());
                    KeyboardUtils.showSoftInput(_mActivity);
                }
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher follows the same pattern: refresh its cached string, put the hint
                // back when the field is emptied, and recompute the button state. These also fire
                // when OnBindUserInfo calls setText, so loading server data updates the button
                // too.
                name = etName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    etName.setHint("请输入姓名");
                }
                checkInfoComplete(mUserInfoBean);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern for the ID number field.
                idCard = etIdNumber.getText().toString();
                if (TextUtils.isEmpty(idCard)) {
                    etIdNumber.setHint("请输入身份证号");
                }
                checkInfoComplete(mUserInfoBean);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern for the phone field.
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    etPhone.setHint("请输入手机号");
                }
                checkInfoComplete(mUserInfoBean);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern for the bank account field.
                bankNo = etBankCard.getText().toString();
                if (TextUtils.isEmpty(bankNo)) {
                    etBankCard.setHint("请输入银行账号");
                }
                checkInfoComplete(mUserInfoBean);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAlipayCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern for the Alipay account field.
                aliPayNo = etAlipayCard.getText().toString();
                if (TextUtils.isEmpty(aliPayNo)) {
                    etAlipayCard.setHint("请输入支付宝账号");
                }
                checkInfoComplete(mUserInfoBean);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ctbWithdrawal.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView view) {
                // The toolbar back arrow closes this fragment.
                pop();
            }
        });
    }

    @Override
    public void initView() {
        // The argument is expected in the form "<channel>-<walletType>": the text before the first
        // dash becomes the channel key and the text after it becomes the wallet type. The local
        // variable shadows the field, so the field is written through this.params.
        Bundle arguments = getSupportArguments();
        String params = arguments.getString("params");
        if (params != null) {
            String[] strings = params.split("-");
            this.params = strings[0];
            walletType = strings[1];
            // Records a page-shown statistic keyed by the channel; an unrecognised channel records
            // nothing.
            if ("Alipay".equals(this.params)) {
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.alipay_personal_information_show.key, DelayPutStatHelper.DelayPutStatMnum.alipay_personal_information_show.loc, true);
            } else if ("Bank".equals(this.params)) {
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.bank_cards_personal_information_show.key, DelayPutStatHelper.DelayPutStatMnum.bank_cards_personal_information_show.loc, true);
            } else if ("Wechat".equals(this.params)) {
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.weixin_personal_information_show.key, DelayPutStatHelper.DelayPutStatMnum.weixin_personal_information_show.loc, true);
            }
        }
        etName = (EditText) findViewById(R.id.et_name);
        etIdNumber = (EditText) findViewById(R.id.et_id_number);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvLeftBankCard = (TextView) findViewById(R.id.tv_left_bank_card);
        etBankCard = (EditText) findViewById(R.id.et_bank_card);
        tvWithdrawalSubmit = (TextView) findViewById(R.id.tv_withdrawal_submit);
        tvServer = (TextView) findViewById(R.id.tv_server);
        mtvInfo = (MultipleTextView) findViewById(R.id.mtv_info);
        mtvWay = (MultipleTextView) findViewById(R.id.mtv_way);
        mtvInfoTittle = (MultipleTextView) findViewById(R.id.mtv_info_tittle);
        cboxArgee = (CheckBox) findViewById(R.id.cbox_argee);
        ctbWithdrawal = (CustomToolBar) findViewById(R.id.ctb_withdrawal);
        llCheckBox = (LinearLayout) findViewById(R.id.ll_check_box);
        tvExplain = (TextView) findViewById(R.id.tv_explain);
        etAlipayCard = (EditText) findViewById(R.id.et_alipay_card);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        rlCard = (RelativeLayout) findViewById(R.id.rl_card);
        tvUserErrorTips = findViewById(R.id.tv_user_error_tips);
        mtvWithdrawalErrorReason = findViewById(R.id.mtv_withdrawal_error_reason);
        // Fills the top container with a feed ad and the bottom container with a banner, using ad
        // locations from the global config.
        AdManager.getInstance().showFlowInfo(_mActivity, adContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(), false);
        AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the soft keyboard, which the edit branch of the submit handler may have opened,
        // so it does not stay open after the page is gone.
        KeyboardUtils.hideSoftInput(_mActivity);
    }

    @Override
    public void onSupportVisible(boolean isFirstInvisible) {
        super.onSupportVisible(isFirstInvisible);
        // Runs on every visibility change, not just the first, so returning to this page reloads
        // the auth status. The loading indicator is hidden again in OnBindUserInfo or
        // OnBindUserInfoFail.
        showLoading();
        getData();
    }

    private void getData() {
        // Sets the withdrawal type and asks the presenter for the current binding detail, then
        // adjusts the labels, consent text and the visible account field for the channel.
        if ("Alipay".equals(this.params)) {
            mWithdrawalType = 4;
            mPresenter.getInfoAuthDetail(mWithdrawalType);
            mtvWay.setContentText("仅用于【支付宝】提现");
            mtvInfoTittle.setContentText("支付宝");
            rlCard.setVisibility(View.VISIBLE);
            tvLeftBankCard.setText("支付宝账号");
            mtvInfo.setPrefixText("为实现提现功能，我们需要您授权我们使用您当前【支付宝号】的实名认证信息，包括");
            etBankCard.setVisibility(View.GONE);
            etAlipayCard.setVisibility(View.VISIBLE);
        } else if ("Bank".equals(this.params)) {
            mWithdrawalType = 3;
            mPresenter.getInfoAuthDetail(mWithdrawalType);
            mtvWay.setContentText("仅用于【银行卡】提现");
            mtvInfoTittle.setContentText("银行卡");
            rlCard.setVisibility(View.VISIBLE);
            tvLeftBankCard.setText("银行卡账号");
            mtvInfo.setPrefixText("为实现提现功能，我们需要您授权我们使用您当前【银行账号】的实名认证信息，包括");
            etBankCard.setVisibility(View.VISIBLE);
            etAlipayCard.setVisibility(View.GONE);
        } else if ("Wechat".equals(this.params)) {
            // Wechat hides the whole account row rather than switching between the two account
            // inputs.
            mWithdrawalType = 1;
            mPresenter.getInfoAuthDetail(mWithdrawalType);
            mtvWay.setContentText("仅用于【微信】提现");
            mtvInfoTittle.setContentText("微信");
            rlCard.setVisibility(View.GONE);
            mtvInfo.setPrefixText("为实现提现功能，我们需要您授权我们使用您当前【微信号】的实名认证信息，包括");
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    private void setBtnWithdrawalUi(boolean isEnable) {
        // The enabled flag controls whether the button is tappable; the background is swapped to
        // match so the disabled state is visible.
        tvWithdrawalSubmit.setEnabled(isEnable);
        if (isEnable) {
            tvWithdrawalSubmit.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_3b3b_8645));
        } else {
            tvWithdrawalSubmit.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_f884_ffb3));
        }
    }

    @Override
    public void OnBindUserInfo(BindUserInfoBean mUserInfoBean) {
        // Also dismisses the progress dialog that OnBindUser shows while polling, because the
        // poll's follow-up detail request comes back here.
        CustomProgressDialog.disMissYetDialog();
        hideLoading();
        // A null bean leaves the form and the stored bean as they were.
        if (mUserInfoBean != null) {
            this.mUserInfoBean = mUserInfoBean;
            // Builds the service text from a formatted HTML string resource filled with the app
            // name and company name from the bean.
            tvServer.setText(Html.fromHtml(getString(R.string.hzwz_text_app_name, mUserInfoBean.getAppName(), mUserInfoBean.getCompanyName())));
            // Error views start hidden and are shown again only by the status 1 (service type
            // "sby") and status 3 branches.
            tvUserErrorTips.setVisibility(View.GONE);
            mtvWithdrawalErrorReason.setVisibility(View.GONE);

            etName.setText(mUserInfoBean.getName());
            etIdNumber.setText(mUserInfoBean.getIdCard());
            etPhone.setText(mUserInfoBean.getPhone());
            // Both account inputs get the same account value; getData makes only one of them
            // visible.
            etBankCard.setText(mUserInfoBean.getAccount());
            etAlipayCard.setText(mUserInfoBean.getAccount());
            // Status 0: nothing bound yet. The fields are editable, consent is unticked, and the
            // button state follows field completeness.
            if (mUserInfoBean.getAuthStatus() == 0) {
                cboxArgee.setChecked(false);
                tvExplain.setTextColor(ResUtils.getColor(R.color.color_ff4968EF));

                etName.setEnabled(true);
                etIdNumber.setEnabled(true);
                etPhone.setEnabled(true);
                etBankCard.setEnabled(true);
                etAlipayCard.setEnabled(true);
                checkInfoComplete(mUserInfoBean);
                tvWithdrawalSubmit.setText("提交");
            } else if (mUserInfoBean.getAuthStatus() == 1) {//审核中
                cboxArgee.setBackgroundResource(R.drawable.ic_bind_info);
                tvExplain.setTextColor(ResUtils.getColor(R.color.hzwz_color_9999));

                // During review, service type "sby" locks the form and shows a wait message with a
                // non-actionable label; any other service type stays editable.
                if (mUserInfoBean != null && TextUtils.equals("sby", mUserInfoBean.getServiceType())) {
                    etName.setEnabled(false);
                    etIdNumber.setEnabled(false);
                    etPhone.setEnabled(false);
                    etBankCard.setEnabled(false);
                    etAlipayCard.setEnabled(false);
                    tvUserErrorTips.setVisibility(View.VISIBLE);
                    tvUserErrorTips.setText("请5分钟后再发起提现");
                    tvWithdrawalSubmit.setText("收款信息认证中");
                } else {
                    etName.setEnabled(true);
                    etIdNumber.setEnabled(true);
                    etPhone.setEnabled(true);
                    etBankCard.setEnabled(true);
                    etAlipayCard.setEnabled(true);
                    tvWithdrawalSubmit.setText("提交");
                    tvUserErrorTips.setVisibility(View.GONE);
                }

                // The forced disable must come after checkInfoComplete, because that call could
                // otherwise re-enable the button while the review is still in progress.
                checkInfoComplete(mUserInfoBean);
                setBtnWithdrawalUi(false);
            } else if (mUserInfoBean.getAuthStatus() == 2) {//审核成功，灰色
                cboxArgee.setBackgroundResource(R.drawable.ic_bind_info);
                tvExplain.setTextColor(ResUtils.getColor(R.color.hzwz_color_9999));

                // Status 2: approved. The fields are locked and the button switches to "修改资料";
                // this branch does not change the button's enabled state.
                etName.setEnabled(false);
                etIdNumber.setEnabled(false);
                etPhone.setEnabled(false);
                etBankCard.setEnabled(false);
                etAlipayCard.setEnabled(false);
                tvWithdrawalSubmit.setText("修改资料");
            } else if (mUserInfoBean.getAuthStatus() == 3) {//审核失败
                cboxArgee.setBackgroundResource(R.drawable.ic_bind_info);
                tvExplain.setTextColor(ResUtils.getColor(R.color.hzwz_color_9999));

                // Status 3: rejected. The form is editable again, and both the generic tip and the
                // server's error reason are shown.
                etName.setEnabled(true);
                etIdNumber.setEnabled(true);
                etPhone.setEnabled(true);
                etBankCard.setEnabled(true);
                etAlipayCard.setEnabled(true);
                checkInfoComplete(mUserInfoBean);
                tvWithdrawalSubmit.setText("提交");
                tvUserErrorTips.setVisibility(View.VISIBLE);
                tvUserErrorTips.setText("个人信息错误，请修改后再提交");
                mtvWithdrawalErrorReason.setVisibility(View.VISIBLE);
                mtvWithdrawalErrorReason.setContentText(mUserInfoBean.getErrorReason());
            }
        }
    }

    @Override
    public void OnBindUserInfoFail(String afterErrMsg, String code) {
        // Clears both loading indicators so the page does not stay blocked, then shows the server
        // message.
        hideLoading();
        CustomProgressDialog.disMissYetDialog();
        ToastUtils.toast(afterErrMsg);
    }

    @Override
    public void OnBindUser(String msg) {
        // For service type "sby", the bind result is confirmed by polling: a progress dialog stays
        // up for 30 * 1000 = 30000 ms, then the detail is fetched again and OnBindUserInfo shows
        // the new status and dismisses the dialog.
        if (mUserInfoBean != null && TextUtils.equals("sby", mUserInfoBean.getServiceType())) {
            CustomProgressDialog.show(_mActivity, "提交中");
            RxTimerUtils.get().countdown(30 * 1000, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long leftTime) {
                }

                @Override
                public void onComplete() {
                    mPresenter.getInfoAuthDetail(mWithdrawalType);
                }
            });
        } else {
            // Otherwise the bind is treated as finished: the message is shown,
            // "updateJwWithdrawal" is posted so subscribers can refresh, and the page closes.
            ToastUtils.toast(msg);
            AppEventBus.getInstance().post("updateJwWithdrawal");
            pop();
        }
    }

    @Override
    public void OnBindUserFail(String afterErrMsg, String code) {
        // Only code "201" gives visible feedback, through a failure dialog with the server
        // message; any other code shows nothing to the user.
        if (TextUtils.equals(code, "201")) {
            new CommonDialog(_mActivity, "修改失败", afterErrMsg, "", R.drawable.ic_identity_fail).show();
        }
    }
}
