/*
 * Runs the account deregistration screen, which verifies the user by SMS code. It also drives a
 * WeChat unbind flow. initView reads the cached MineInfo to fill the phone field and the mobile
 * value sent to the presenter. It also loads two ads. The listeners set in initListener use the
 * views looked up in initView, so that lookup has to have run first. Button taps call
 * UnbindWxPresenter. The presenter reports back through the IUnbindWxView callbacks below, which
 * show dialogs and then either start the login flow or offer to bind a new WeChat account.
 */
package com.hz.wzsdk.ui.ui.fragments.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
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
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.ui.R;

import java.util.Map;

public class UnRegisterFragment extends BaseCoreFragment implements IUnbindWxView {


    private CustomToolBar mToolBar;
    private TextView      tvPhone;
    private EditText      etInputSms;
    private TextView      tvSendSms;
    private MultipleTextView        tvSubmit;
    private MultipleTextView        mtvContactService;
    private FrameLayout   flAdContainer;
    private FrameLayout   flAdContainer2;
    /**
     * Full number shown in tvPhone; it is never sent to the presenter.
     */
    private String        mobile;
    /**
     * Sent to the presenter for both the SMS request and the unregister call; stays null when no
     * MineInfo is cached.
     */
    private String        mobileDesensitize;
    @InjectPresenter
    private UnbindWxPresenter presenter;

    @Override
    public void initListener() {
        super.initListener();
        mToolBar.setOnBackClickListener(view -> pop());

        tvSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves focus to the code field so the user can type the code as soon as it
                // arrives.
                etInputSms.requestFocus();
                // Requests the code with the desensitized mobile and the fixed type value 4;
                // getSmsCodeSuccess starts the countdown once the presenter reports success.
                presenter.getSmsCode(mobileDesensitize, 4);
            }
        });

        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so the customer service page is not opened twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });

        etInputSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so a code with spaces is sent exactly as typed.
                String smsCode=etInputSms.getText().toString();
                // An empty field only shows a toast, and no request is made.
                if (TextUtils.isEmpty(smsCode)) {
                        ToastUtils.toast(R.string.wz_login_entry_sms_code);
                        return;
                }
                presenter.unregister(smsCode,mobileDesensitize);
            }
        });
    }

    @Override
    public void initView() {
        mToolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        etInputSms = (EditText) findViewById(R.id.et_input_sms);
        tvSendSms = (TextView) findViewById(R.id.tv_send_sms);
        tvSubmit = (MultipleTextView) findViewById(R.id.tv_submit);
        mtvContactService = (MultipleTextView) findViewById(R.id.mtv_contact_service);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        flAdContainer2 = (FrameLayout) findViewById(R.id.fl_ad_container2);

        MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
        // If no MineInfo is cached, both mobile fields stay null and tvPhone keeps its layout
        // text.
        if (minInfo != null) {
            mobile =minInfo.getMobile();
            mobileDesensitize = minInfo.getMobileDesensitize();
            tvPhone.setText(mobile);
        }
        // 广告
        AdManager.getInstance().showBanner(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
        AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad(), false);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onMineInfoResult(MineInfo minInfo) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unregister;
    }

    @Override
    public void onPhoneValidFail(String error) {
        // The error text from the presenter is ignored; a fixed "wrong code" dialog is shown
        // instead.
        new CommonDialog(_mActivity, "验证码错误","请检查正确的验证码重新输入，如验证码过期，请点击重新发送", "", R.drawable.ic_phone_login_fail).show();
    }

    @Override
    public void onPhoneValidSuccess() {
        // The left button ("confirm unbind") calls presenter.unbind(), which leads to
        // unbindSuccess. The right button does nothing in this callback.
        CommonTwoBtnDialog twoBtnDialog = new CommonTwoBtnDialog(_mActivity, "解除绑定","手机验证已通过，解除后，当前设备上全部简玩产品均解绑，且无法提现", 0,"确定解绑", "暂不解绑",R.drawable.ic_unbind);
        twoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
            @Override
            public void leftClick() {
                presenter.unbind();
            }

            @Override
            public void rightClick() {

            }
        });

        twoBtnDialog.show();
    }

    @Override
    public void onUnregisterResult(boolean result, String msg) {
        // On success the cached user info is refreshed before the dialog appears. Both tapping its
        // button and dismissing it lead to startLogin.
        if(result){
            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
            CommonOneBtnDialog commonDialog = new CommonOneBtnDialog(_mActivity, "注销申请中","已申请注销流程，30天后平台将为您清空账号数据，30天内再次登录将终止注销", 0,"我知道了" ,R.drawable.ic_apply_withdrawal);
            commonDialog.show();
            commonDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                @Override
                public void onClickBtn() {
                    commonDialog.dismiss();
                    startLogin();
                }
            });
            commonDialog.setDismissCallback(new CommonOneBtnDialog.DismissCallback() {
                @Override
                public void onClickDismissBtn() {
                    startLogin();
                }
            });
        }else {
            // On failure the dialog shows the message from the presenter.
            new CommonDialog(_mActivity, "注销失败",msg, "如有疑问，请联系",R.drawable.ic_identity_fail).show();
        }
    }

    @Override
    public void getSmsCodeSuccess() {
        // Counts down over 60000 ms. Each tick disables the button and shows the count with an "s"
        // suffix (countTime 42 gives "42s"). The text is skipped while the activity is finishing.
        // onFinish restores the enabled style and the original label.
        presenter.startCountTime(60000L, new UnbindWxPresenter.OnCountTimeListener() {
            @Override
            public void onCount(int countTime) {
                tvSendSms.setEnabled(false);
                tvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                tvSendSms.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                if(!_mActivity.isFinishing()){
                    tvSendSms.setText(countTime + "s");

                }

            }

            @Override
            public void onFinish() {
                tvSendSms.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r22_bg_sms2));
                tvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                tvSendSms.setEnabled(true);
                tvSendSms.setText("获取验证码");
            }
        });
    }

    @Override
    public void unbindSuccess() {
        // 刷新个人信息
        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();

        // Removes the stored WeChat authorization for the configured media type. The success
        // dialog appears only after onComplete; onError shows a retry toast, and a cancel does
        // nothing.
        HZUMShare.deleteOauth(_mActivity,  ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat(), new HZUMAuthListener() {
            @Override
            public void onStart(int platform, int action) {

            }

            @Override
            public void onComplete(int platform, int action, Map<String, String> data) {
                CommonTwoBtnDialog twoBtnDialog = new CommonTwoBtnDialog(_mActivity, "解绑成功", "您已成功解绑微信，可重新绑定新的微信", 0, "联系客服", "绑定新微信", R.drawable.ic_unbind);
                twoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
                    @Override
                    public void leftClick() {
                        // The left button opens WeChat customer service.
                        CustomServiceManager.getInstance().jumpToWxCustomer();
                    }

                    @Override
                    public void rightClick() {
                        // The right button starts the bind-WeChat quick operation and reports its
                        // success or error text in a toast.
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_WECHAT", "", new QuickManager.OnQuicklistener() {
                            @Override
                            public void onFail(String flag, String error) {
                                ToastUtils.toast(error);
                            }

                            @Override
                            public void onSuccess(String flag) {
                                ToastUtils.toast("绑定成功");
                            }

                            @Override
                            public void onVideoPlayComplete() {

                            }

                            @Override
                            public void onVideoClose(boolean isClick) {

                            }

                            @Override
                            public void onRewardVideoShown(WzAdInfo wzAdInfo) {

                            }
                        });
                    }
                });
                twoBtnDialog.show();
            }

            @Override
            public void onError(int platform, int action, Throwable t) {
                ToastUtils.toast("解绑失败，请重试");
            }

            @Override
            public void onCancel(int platform, int action) {

            }
        });


    }

    /**
     * Runs the bind-phone quick operation after deregistration. Failures and the ad-video
     * callbacks are ignored.
     */
    private void startLogin() {
        QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_PHONE","", new QuickManager.OnQuicklistener() {

            @Override
            public void onSuccess(String flag) {
                // Only a success for the bind-phone flag moves on to the home operation; any other
                // flag is dropped.
                if ("OPERATE_BIND_PHONE".equals(flag)) {
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                }
            }

            @Override
            public void onFail(String flag, String error) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoClose(boolean isClick) {

            }

            @Override
            public void onRewardVideoShown(WzAdInfo wzAdInfo) {

            }
        });
    }
}
