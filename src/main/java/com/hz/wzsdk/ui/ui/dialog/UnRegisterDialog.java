/*
 * A two-step phone-code dialog that either unbinds an account (type 1) or unregisters it (type 2),
 * with a banner ad on top. The user asks for an SMS code, types it, and submits it. The presenter
 * reports back through the IUnbindWxView callbacks here. For type 1, onPhoneValidSuccess opens a
 * confirm dialog whose left button leads to unbindSuccess. For type 2, onUnregisterResult shows
 * the outcome, and ClickCallback runs once the success dialog closes. While the base dialog's ad
 * countdown is above zero, submit and contact-service are disabled.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.iview.login.IUnbindWxView;
import com.hz.wzsdk.core.presenter.login.UnbindWxPresenter;
import com.hz.wzsdk.core.share.HZUMAuthListener;
import com.hz.wzsdk.core.share.HZUMShare;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.ui.R;

import java.util.Map;

public class UnRegisterDialog extends AdDialog implements IUnbindWxView {
    private Activity activity;
    @InjectPresenter
    private UnbindWxPresenter presenter;

    private String title;
    private String content;
    /**
     * Picks the flow: 1 runs phone validation and then unbind, 2 runs unregister. Any other value
     * makes both the send-code and submit buttons do nothing.
     */
    private int type;
    private String btnName;
    private String tips;
    private ClickCallback callback;
    /**
     * mobile is only shown in tvPhone. mobileDesensitize is what goes to the presenter for both
     * the code request and the unregister call.
     */
    private String mobile;
    private String mobileDesensitize;
    private TextView tvTitle, tvContent, tvPhone;
    private EditText etInputSms;
    private TextView tvSendSms;
    private MultipleTextView tvSubmit, mtvContactService;
    private FrameLayout flAdContainer;
    private MultipleTextView mtvBtnCountDown;
    private MultipleTextView mtvBtnTimeTip;
    /**
     * Set by the text watcher: true while the code field holds at least one character.
     */
    private boolean isSmsCodeInput;

    public UnRegisterDialog(Activity context, String title, String content, String btnName, String tips, int type,
                            String mobile, String mobileDesensitize, ClickCallback callback) {
        super(context);
        // With both flags off, neither an outside touch nor the back key closes the dialog, so
        // only the dismiss() calls below close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.78f);

        this.activity = context;
        this.title = title;
        this.btnName = btnName;
        this.content = content;
        this.tips = tips;
        this.type = type;
        this.mobile = mobile;
        this.mobileDesensitize = mobileDesensitize;
        this.callback = callback;
    }

    @Override
    public void initListener() {
        tvSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves to the code field first so the user can type as soon as the SMS
                // arrives.
                etInputSms.requestFocus();

                // Type 1 passes 3 and type 2 passes 4 as the second argument. Success comes back
                // through getSmsCodeSuccess.
                if (type == 1) {
                    presenter.getSmsCode(mobileDesensitize, 3);
                } else if (type == 2) {
                    presenter.getSmsCode(mobileDesensitize, 4);
                }
            }
        });

        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a repeat tap that ClickUtils judges too quick.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
                dismiss();
            }
        });

        etInputSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, deleting the last digit gives length 0 and sets the flag back to
                // false.
                if (s.length() < 1) {
                    isSmsCodeInput = false;
                } else {
                    isSmsCodeInput = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etInputSms.getText().toString();
                // An empty code only shows a toast. No presenter call is made.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.toast(R.string.wz_login_entry_sms_code);
                    return;
                }

                // phoneValid answers through onPhoneValidSuccess or onPhoneValidFail. unregister
                // answers through onUnregisterResult.
                if (type == 1) {
                    presenter.phoneValid(code);
                } else if (type == 2) {
                    //这里调用注销接口
                    presenter.unregister(code, mobileDesensitize);
                }
            }
        });
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvPhone = findViewById(R.id.tv_phone);
        etInputSms = findViewById(R.id.et_input_sms);
        tvSendSms = findViewById(R.id.tv_send_sms);
        tvSubmit = findViewById(R.id.tv_submit);
        mtvContactService = findViewById(R.id.mtv_contact_service);
        flAdContainer = findViewById(R.id.fl_ad_container);

        // These setters depend on the views just looked up, so they must stay after the
        // findViewById calls.
        tvTitle.setText(title);
        tvContent.setText(content);
        tvPhone.setText(mobile);
        tvSubmit.setContentText(btnName);
        mtvContactService.setPrefixText(tips);

        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);


        // Loads the banner into flAdContainer using the second banner ID and the popup ad location
        // from the global config beans.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
            ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long second) {
                // For example, second = 5 disables both buttons and shows "5". At 0 the overlay is
                // hidden and both buttons are enabled again.
                if (second <= 0) {
                    mtvContactService.setEnabled(true);
                    tvSubmit.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    tvSubmit.setEnabled(false);
                    mtvContactService.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(second + "");
                }
            }
        });
    }

    @Override
    public void getSmsCodeSuccess() {
        // 60 * 1000 = 60000 ms, a one-minute resend lock. onCount runs per tick, and onFinish runs
        // when it ends.
        presenter.startCountTime(60 * 1000, new UnbindWxPresenter.OnCountTimeListener() {
            @Override
            public void onCount(int s) {
                tvSendSms.setEnabled(false);
                tvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                tvSendSms.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                // Text updates are skipped once the host activity is finishing, although the
                // button stays disabled.
                if (!activity.isFinishing()) {
                    tvSendSms.setText(s + "s");
                }
            }

            @Override
            public void onFinish() {
                // Puts back the second background, re-enables the button and restores the default
                // "get code" label.
                tvSendSms.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms2));
                tvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                tvSendSms.setEnabled(true);
                tvSendSms.setText("获取验证码");
            }
        });
    }

    @Override
    public void onPhoneValidFail(String msg) {
        CommonDialog dialog = new CommonDialog(activity, "验证码错误", "请检查正确的验证码重新输入，如验证码过期，请点击重新发送", "", R.drawable.ic_phone_login_fail);
        dialog.show();
    }

    @Override
    public void onPhoneValidSuccess() {
        // Left button ("确定解绑") calls presenter.unbind, whose success arrives in unbindSuccess.
        // Right button ("暂不解绑") closes this dialog.
        CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(activity, "解除绑定", "手机验证已通过，解除后，当前设备上全部示例产品均解绑，且无法提现", 0, "确定解绑", "暂不解绑", R.drawable.ic_unbind);
        dialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
            @Override
            public void leftClick() {
                presenter.unbind();
            }

            @Override
            public void rightClick() {
                dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onUnregisterResult(boolean isUnRegisterSuccess, String msg) {
        if (isUnRegisterSuccess) {
            //注销成功的处理这里
            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
            CommonDialog dialog = new CommonDialog(activity, "注销成功", "该手机号注销成功", "", R.drawable.ic_deregister_success);
            dialog.show();
            // The listener is attached after show(). ClickCallback fires only when the success
            // dialog is closed, not when this dialog closes.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (callback != null) {
                        callback.onClickBtn();
                    }
                }
            });
        } else {
            //注销失败这里
            CommonDialog dialog = new CommonDialog(activity, "注销失败", msg, "如有疑问，请联系", R.drawable.ic_identity_fail);
            dialog.show();
        }
        // This dialog closes whatever the outcome. The result dialog lives on the activity, so it
        // stays visible.
        dismiss();
    }

    @Override
    public void unbindSuccess() {
        // Refreshes the cached user info first, then revokes the stored share authorization using
        // the media type from config.
        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
        HZUMShare.deleteOauth(mActivity.get(), ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat(), new HZUMAuthListener() {
            @Override
            public void onStart(int platform, int action) {

            }

            @Override
            public void onComplete(int platform, int action, Map<String, String> data) {
                // Only a completed revoke closes this dialog and offers either contact-service
                // (left) or rebinding (right).
                UnRegisterDialog.this.dismiss();
                CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(activity, "解绑成功", "您已成功解绑微信，可重新绑定新的微信", 0, "联系客服", "绑定新微信", R.drawable.ic_unbind);
                dialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
                    @Override
                    public void leftClick() {
                        CustomServiceManager.getInstance().jumpToWxCustomer();
                        UnRegisterDialog.this.dismiss();
                    }

                    @Override
                    public void rightClick() {
                        // Starts the rebind operation by its string key. Its success or failure
                        // message is shown as a toast.
                        QuickManager.INSTANCE.startWithAndroid(activity, "OPERATE_BIND_WECHAT", "", new QuickManager.OnQuicklistener() {
                            @Override
                            public void onRewardVideoShown(WzAdInfo adInfo) {

                            }

                            @Override
                            public void onSuccess(String result) {
                                ToastUtils.toast("绑定成功");
                            }

                            @Override
                            public void onFail(String code, String message) {
                                ToastUtils.toast(message);
                            }

                            @Override
                            public void onVideoClose(boolean isCompleted) {

                            }

                            @Override
                            public void onVideoPlayComplete() {

                            }
                        });
                        // Closes right after starting the operation, without waiting for its
                        // result.
                        UnRegisterDialog.this.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onError(int platform, int action, Throwable t) {
                // On error this dialog stays open, so the user can submit again.
                ToastUtils.toast("解绑失败，请重试");
            }

            @Override
            public void onCancel(int platform, int action) {

            }
        });
    }

    @Override
    public void onMineInfoResult(MineInfo info) {
    }

    /**
     * Tells the base dialog to show the banner, both close controls and its interval countdown.
     * Together with onCountDown, this is what gates the buttons.
     */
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
    public boolean hasInterval() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unregister;
    }

    /**
     * Called only after a successful unregister, when its result dialog is dismissed.
     */
    public interface ClickCallback {
        void onClickBtn();
    }
}
