/*
 * Runs phone-number login: one-tap login through the UMeng verify helper first, with a full-screen
 * SMS-code dialog as the fallback. The constructor builds the SMS dialog and sets up the verify
 * helper, and launchLogin then asks for a one-tap token. A token with the accepted code goes to
 * the presenter for verify login. A failed token, other than the cancel code, or a helper that was
 * never created switches to the SMS dialog through switchDialog(2). The presenter answers through
 * the IUserLoginView callbacks, which hide the progress dialog, show confirmation dialogs for
 * certain server codes and pass the outcome to OnLoginPhoneListener.
 */
package com.hz.wzsdk.core.bll.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.umeng.UmengInit;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.login.config.BaseUIConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.login.UserInfo;
import com.hz.wzsdk.core.iview.login.IUserLoginView;
import com.hz.wzsdk.core.presenter.login.UsetLoginPresenter;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;
import com.hz.wzsdk.core.ui.dialog.login.LoginPhoneSmsFullDialog;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号登录(一键登录、验证码登录)
 */
public class LoginPhoneHelper implements IUserLoginView {
    private static final String TAG = "LoginPhoneHelper";


    private Activity mActivity;
    /**
     * Passed unchanged to the SMS dialog constructor.
     */
    private String params;
    private OnLoginPhoneListener mListener;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    private CommonOneBtnDialog commonOneBtnDialog;
    private BaseUIConfig mUIConfig;
    private UMVerifyHelper mUMVerifyHelper;
    /**
     * Created once in the constructor through initView, so switchDialog can show it without a null
     * check.
     */
    public LoginPhoneSmsFullDialog mFullDialog;

    public UsetLoginPresenter mUsetLoginPresenter;
    /**
     * The SMS dialog's send-code button, cached so the countdown callbacks can restyle it.
     */
    public TextView mTvSendSms = null;

    /**
     * The presenter is created first because the dialog listeners and the token listener call it.
     * initView runs before initUMVerify, so the SMS fallback dialog exists even if the verify
     * setup throws.
     */
    private LoginPhoneHelper(Activity activity, String params, OnLoginPhoneListener
            listener) {
        this.mActivity = activity;
        this.params = params;
        this.mListener = listener;
        mUsetLoginPresenter = new UsetLoginPresenter(this);

        initView();
        initUMVerify();
    }

    /**
     * Returns null only while the SMS dialog has not been built.
     */
    private TextView getTvSendSms() {
        if (mFullDialog != null) {
            return mFullDialog.getTvSendSms();

        }
        return null;
    }

    /**
     * The early return makes repeated calls harmless. Send-code taps go to presenter.getSmsCode,
     * and its success comes back through getSmsCodeSuccess. Login taps show the progress dialog
     * before phoneRegisterLogin, and onPhoneLoginSuccess or onPhoneLoginFail hides it. Back only
     * reports onCancel and leaves the dialog open.
     */
    private void initFullDialog() {
        if (mFullDialog != null) {
            return;
        }
        mFullDialog = new LoginPhoneSmsFullDialog(mActivity, params);
        mFullDialog.setLoginType("1")
                .setSendSmsClickListener(new LoginPhoneSmsFullDialog.ISendSmsClickListener() {
                    @Override
                    public void onClick(View v, String phoneNum) {
                        mUsetLoginPresenter.getSmsCode(phoneNum);
                    }
                }).setLoginClickListener(new LoginPhoneSmsFullDialog.ILoginClickListener() {
            @Override
            public void onClick(View v, String phoneNum, String smsCode) {
                showLoading();
                mUsetLoginPresenter.phoneRegisterLogin(phoneNum, smsCode);

            }
        }).setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel();
                }

            }
        });
        mTvSendSms = mFullDialog.getTvSendSms();
        // Recorded when the dialog is built in the constructor, not when it is displayed, so it
        // fires even if one-tap login later succeeds.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.bind_phone_show.key, DelayPutStatHelper.DelayPutStatMnum.bind_phone_show.loc, true);
    }

    /**
     *  调用该方法登录
     * @param activity
     * @param params
     * @param loginPhoneListener
     */
    public static void launchLogin(Activity activity, String params, OnLoginPhoneListener
            loginPhoneListener) {
        LogUtils.e(TAG, "launchLogin");
        // Type 3 makes each launch try one-tap login before the SMS dialog.
        new LoginPhoneHelper(activity, params, loginPhoneListener).switchDialog(3);
    }

    /**
     * 隐藏所有Dialog
     */
    public void dismissAllDialog() {
        // Called at the start of every switchDialog, so the SMS dialog and the one-tap page are
        // never shown together.
        if (mFullDialog != null) {
            mFullDialog.dismiss();
        }
        if (mUMVerifyHelper != null) {
            mUMVerifyHelper.quitLoginPage();
            mUMVerifyHelper.hideLoginLoading();
        }

    }


    /**
     * 发送短信验证码成功回调，开始60秒倒计时
     */
    @Override
    public void getSmsCodeSuccess() {
        // Looks up the button again if it was not cached when the dialog was built.
        if (mTvSendSms == null) {
            mTvSendSms = getTvSendSms();
        }
        if (mTvSendSms != null) {
            // A 60000 ms countdown. Each tick keeps the button disabled and writes the remaining
            // time into the formatted string. The text is skipped once the activity is finishing.
            // onFinish restores the other background and enables the button again, so codes can be
            // requested again only after the countdown ends.
            mUsetLoginPresenter.startCountTime(60000L, new UsetLoginPresenter.OnCountTimeListener() {
                @Override
                public void onCount(int time) {
                    mTvSendSms.setEnabled(false);
                    mTvSendSms.setBackground(mActivity.getDrawable(R.drawable.shape_common_button_r22_bg_sms1));
                    mTvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                    if (!mActivity.isFinishing()) {
                        mTvSendSms.setText(String.format(mActivity.getResources().getString(R.string.wz_login_sms_sceond), time));
                    }

                }

                @Override
                public void onFinish() {
                    mTvSendSms.setText(R.string.wz_login_sms_reacquire);
                    mTvSendSms.setBackground(mActivity.getDrawable(R.drawable.shape_common_button_r22_bg_sms2));
                    mTvSendSms.setTextColor(ResUtils.getColor(R.color.white));
                    mTvSendSms.setEnabled(true);
                }
            });


        }
    }

    /**
     * 一键登录(初始化友盟一键登录)
     */
    public void initUMVerify() {
        try {

            // The token listener field is initialized before the constructor body runs, so it is
            // non-null here. If getInstance throws, mUMVerifyHelper stays null and switchDialog(3)
            // falls back to the SMS dialog.
            mUMVerifyHelper = UMVerifyHelper.getInstance(mActivity, mUMTokenResultListener);
            mUMVerifyHelper.setAuthListener(mUMTokenResultListener);
            mUMVerifyHelper.setLoggerEnable(AppUtils.isAppDebug());
            mUMVerifyHelper.setAuthSDKInfo(UmengInit.getUmConfig().appSecret);
            mUIConfig = BaseUIConfig.init(mActivity, mUMVerifyHelper);
            // Switching away from the one-tap auth page opens the SMS dialog (type 2).
            mUIConfig.setSwitchListener(new BaseUIConfig.ISwitchListener() {
                @Override
                public void onSwitch() {
                    switchDialog(2);
                }
            });
            mUIConfig.configAuthPage();


        } catch (Throwable e) {
            LogUtils.e("login dialog manager, initUMVerify fail", e);
        }
    }


    /**
     * 友盟一键登录
     */
    private final UMTokenResultListener mUMTokenResultListener = new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(final String s) {

            try {
                // A string that cannot be parsed into a result falls back to the SMS dialog.
                UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                if (tokenRet == null) {
                    LogUtils.e(TAG, "UMVerify, onTokenSuccess, tokenRet is null");
                    switchDialog(2);
                    return;
                }
                LogUtils.e(TAG, "UMVerify, onTokenSuccess, tokenRet: " + tokenRet.getCode());
                // Only code "600000" continues. Any other code reaching onTokenSuccess is just
                // logged, and no dialog or listener is called.
                if ("600000".equals(tokenRet.getCode())) {
                    LogUtils.e(TAG, "UMVerify, onTokenSuccess, 获取token成功: " + s);
                    // The UI config is released and the auth page closed before the presenter
                    // call, so the page is gone when the verify-login result arrives.
                    if (mUIConfig != null) {
                        mUIConfig.release();
                    }
                    mUMVerifyHelper.quitLoginPage();
                    mUsetLoginPresenter.phoneVerifyLogin(UmengInit.getUmConfig().appId, tokenRet.getToken(), "");
                }
            } catch (Throwable e) {
                LogUtils.e(TAG, "get token success, handle fail", e);
            }
        }

        @Override
        public void onTokenFailed(String s) {

            try {
                UMTokenRet tokenRet = UMTokenRet.fromJson(s);
                LogUtils.d(TAG, "UMVerify, onTokenFailed, reason: " + s);
                // Code "700000" reports failure to the listener with no fallback. Any other code,
                // or an unparsable string, opens the SMS dialog. The UI config is released in both
                // branches.
                if (tokenRet != null && TextUtils.equals(tokenRet.getCode(), "700000")) {
                    if (mListener != null) {
                        mListener.onFail("用户取消一键登录");
                    }
                } else {
                    switchDialog(2);
                }
                if (mUIConfig != null) {
                    mUIConfig.release();
                }
            } catch (Throwable e) {
                LogUtils.e(TAG, "get token fail, handle fail", e);
            }
        }
    };

    @Override
    public void onToast() {

    }

    @Override
    public void onRequestError(String s) {

    }

    @Override
    public void onError(String s) {

    }




    @Override
    public void onToast(String message) {

    }

// ================================================   分割线 2.用户登录 ============================================

    /**
     * 用户一键登录失败
     *
     * @param code
     * @param data
     * @param appKey
     * @param token
     * @param phoneNum
     * @param loginType
     */
    @Override
    public void onPhoneVerifyLoginFail(String code, String data, String appKey, String token, String phoneNum, int
            loginType) {
        // Only codes "400032" and "400028" get handling. Any other non-empty code with data does
        // nothing more, and an empty code or empty data opens the SMS dialog. A missing "mobile"
        // or "errMsg" key throws JSONException, which is only printed.
        hideLoading();
        try {
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(data)) {
                if (TextUtils.equals("400032", code)) {
                    JSONObject obj = new JSONObject(data);
                    String mobile = obj.getString("mobile");
                    String msg = obj.getString("errMsg");

                    // The confirm button calls maxNumLogin with the mobile taken from the data,
                    // and the result returns through maxNumLoginSuccess or maxNumLoginFail.
                    commonOneBtnDialog = DialogApi.getInstance().showLoginNumTipDialog
                            (mActivity, msg, new CommonOneBtnDialog.ClickCallback() {
                                @Override
                                public void onClickBtn() {
                                    if (commonOneBtnDialog != null) {
                                        commonOneBtnDialog.dismiss();
                                    }
                                    mUsetLoginPresenter.maxNumLogin(1, appKey, token, mobile, loginType);
                                }
                            }, new CommonOneBtnDialog.DismissCallback() {
                                @Override
                                public void onClickDismissBtn() {
                                    if (commonOneBtnDialog != null) {
                                        commonOneBtnDialog.dismiss();
                                    }
                                }
                            });

                } else if (TextUtils.equals("400028", code)) {//用户注销中，进行再次登录
                    // Declining, or dismissing the dialog, finishes every activity and ends the
                    // process. Confirming retries phoneVerifyLogin with the same appKey and token
                    // and an extra argument of 1.
                    final CommonTwoBtnDialog twoBtnDialog = new CommonTwoBtnDialog(mActivity, "注销审核中", "您当前登录手机号已发起注销申请，注销流程审核中，您现在登录将终止注销流程", 0, "暂不登录", "登录", R.drawable.ic_register_audit);
                    twoBtnDialog.show();
                    twoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
                        @Override
                        public void leftClick() {
                            twoBtnDialog.dismiss();
                            XUtil.getActivityLifecycleHelper().finishAllActivity();
                            System.exit(0);
                        }

                        @Override
                        public void rightClick() {
                            mUsetLoginPresenter.phoneVerifyLogin(appKey, token, 1, "");
                        }
                    });
                    twoBtnDialog.setDismissCallback(new CommonTwoBtnDialog.DismissCallback() {
                        @Override
                        public void onClickDismissBtn() {
                            XUtil.getActivityLifecycleHelper().finishAllActivity();
                            System.exit(0);
                        }
                    });
                }

            } else {
                switchDialog(2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 用户手机号登录失败
     *
     * @param code
     */
    @Override
    public void onPhoneLoginFail(String code) {
        // The code string is used as the message: it is shown as a toast and passed to onFail.
        hideLoading();
        ToastUtils.toast(code);
        if (mListener != null) {
            mListener.onFail(code);
        }

    }



    @Override
    public void onPhoneLoginSuccess(UserInfo userInfo) {
        hideLoading();
        // Success reaches the listener only with a non-null user that has a non-empty hz token,
        // but the dialogs are dismissed in every case.
        if (mListener != null && userInfo != null && !TextUtils.isEmpty(userInfo.getHzToken())) {
            mListener.onSuccess(userInfo);
        }
        dismissAllDialog();
    }

    @Override
    public void onPhoneVerifyLoginSuccess(UserInfo userInfo) {
        // Unlike the SMS path, the user is forwarded without checking the token.
        if (mListener != null) {
            mListener.onSuccess(userInfo);
        }
        dismissAllDialog();
        hideLoading();

    }

    @Override
    public void maxNumLoginSuccess(UserInfo userInfo) {
        // Dismissing and hiding the progress dialog also happen only when this check passes.
        if (mListener != null && userInfo != null && !TextUtils.isEmpty(userInfo.getHzToken())) {
            mListener.onSuccess(userInfo);
            dismissAllDialog();
            hideLoading();
        }
    }


    /**
     * 手机号处于注销审核中，提示用户是否继续登录
     *
     * @param phoneToken
     * @param smsCode
     */
    @Override
    public void phoneUnregister(final String phoneToken, final String smsCode) {
        {
            // The SMS-path version of the "400028" branch. Confirming retries phoneRegisterLogin
            // with the given phone token, the SMS code and 1, and declining or dismissing ends the
            // process.
            final CommonTwoBtnDialog twoBtnDialog = new CommonTwoBtnDialog(mActivity, "注销审核中", "您当前登录手机号已发起注销申请，注销流程审核中，您现在登录将终止注销流程", 0, "暂不登录", "登录", R.drawable.ic_register_audit);
            twoBtnDialog.show();
            twoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
                @Override
                public void leftClick() {
                    twoBtnDialog.dismiss();
                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                    System.exit(0);

                }

                @Override
                public void rightClick() {
                    mUsetLoginPresenter.phoneRegisterLogin(phoneToken, smsCode, 1);
                }
            });

            twoBtnDialog.setDismissCallback(new CommonTwoBtnDialog.DismissCallback() {
                @Override
                public void onClickDismissBtn() {
                    XUtil.getActivityLifecycleHelper().finishAllActivity();

                    System.exit(0);

                }
            });

        }
    }

    /**
     * Dialog切换 全屏验证码登录、一键登录
     *
     * @param loginDialogType 2 全屏验证码登录 3 获取一键登录token
     */
    public void switchDialog(int loginDialogType) {
        // Closes whatever is showing before opening the requested UI. Values other than 2 and 3
        // therefore just close everything.
        dismissAllDialog();
        switch (loginDialogType) {
            case 2:// 全屏
                mFullDialog.show();
                break;
            case 3: //一键登录
                LogUtils.e(TAG, "getLoginToken");
                // The helper is null only when initUMVerify threw before assigning it.
                if (mUMVerifyHelper == null) {
                    mFullDialog.show();
                    break;
                }

                // 2000 is passed as the timeout argument. The outcome arrives later through
                // mUMTokenResultListener, not through this call.
                mUMVerifyHelper.getLoginToken(mActivity, 2000);
                break;
            default:
                break;
        }


    }


    private void initView() {
        initFullDialog();

    }

    @Override
    public void maxNumLoginFail(String code) {
        // Only shows a toast; the listener is not told about the failure.
        ToastUtils.toast(code);
    }

    /**
     * 隐藏加载进度条
     */
    public void hideLoading() {
        // The progress dialog is static, so this hides whichever one showLoading opened.
        CustomProgressDialog.disMissDialog();
    }

    /**
     * 显示加载进度条
     */
    public void showLoading() {
        CustomProgressDialog.show(mActivity);
    }


    /**
     * onSuccess comes from the three success callbacks. onFail comes from SMS login failure and
     * the one-tap cancel code. onCancel comes only from the SMS dialog's back button.
     */
    public interface OnLoginPhoneListener {
        void onSuccess(UserInfo userInfo);

        void onFail(String error);

        void onCancel();
    }
}
