/*
 * Shows a centered prompt that cannot be dismissed by back or outside taps, asks the user to
 * authorize Alipay, and reports the outcome through AuthCallback. Tapping OK first makes sure the
 * user is logged in. After a fresh login it refreshes the user's profile and skips authorization
 * when that profile already shows a bound account; otherwise it runs the Alipay authorization and
 * then refreshes the profile. Each failure or cancellation along the way only shows a toast and
 * leaves the dialog open, so the user can tap OK again.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.entity.MineInfo;

public class AliPayAuthDialog extends AdDialog {

    private TextView tvCancel, tvOk;
    private String avatar;
    /**
     * authSuccess is called only after a confirmed binding, and cancel only from the Cancel
     * button; when this is null the success paths also skip dismiss, so the dialog stays open.
     */
    private AuthCallback callback;

    public AliPayAuthDialog(Activity activity, String avatar, AuthCallback callback) {
        super(activity);
        this.avatar = avatar;
        this.callback = callback;
        // Outside taps and the back key cannot close the dialog, so it ends only through a success
        // path or the Cancel button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }

    @Override
    public void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
    }

    @Override
    public void initListener() {
        //支付宝授权
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap that arrives quickly after the first, which would otherwise
                // start two login or authorization flows at once.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // A logged-out user goes through login first, while a logged-in user goes straight
                // to authorization.
                if (!HZWzLogin.isLogin()) {
                    HZWzLogin.login(mActivity.get(), "", new HZWzLogin.OnUserLoginListener() {
                        @Override
                        public void onSuccess() {
                            // The profile is fetched after login because the account just signed
                            // into may already have Alipay bound; for example, getAlipayBind() ==
                            // 1 reports success without opening authorization again.
                            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo(new MineInfoDispatcher.OnDispatchCallback() {
                                @Override
                                public void onDispatched(MineInfo mineInfo) {
                                    if (mineInfo.getAlipayBind() == 1) {
                                        if (callback != null) {
                                            callback.authSuccess();
                                            dismiss();
                                        }
                                    } else {
                                        HZWzLogin.authAliPay(mActivity.get(), new HZWzLogin.OnBindAliPayListener() {
                                            @Override
                                            public void onBindAliPaySuccess() {
                                                // The profile refresh is started without waiting for
                                                // its result, and success is reported immediately.
                                                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                                                if (callback != null) {
                                                    callback.authSuccess();
                                                    dismiss();
                                                }
                                            }

                                            @Override
                                            public void onAliPayAuthCancel() {
                                                ToastUtils.toast("授权取消");
                                            }

                                            @Override
                                            public void onAliPayAuthFail(String msg) {
                                                ToastUtils.toast(msg);
                                            }

                                            @Override
                                            public void onBindAliPayFail(String msg) {
                                                ToastUtils.toast(msg);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onDispatchFailed(String eror) {
                                    ToastUtils.toast(eror);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.toast("登录取消");
                        }

                        // A visitor login does nothing: no toast, no authorization, and the dialog
                        // stays open.
                        @Override
                        public void onVisitor() {
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            ToastUtils.toast(errorMsg);
                        }
                    });
                } else {
                    // Uses the same listener body as the post-login branch, so any change to
                    // result handling must be made in both places.
                    HZWzLogin.authAliPay(mActivity.get(), new HZWzLogin.OnBindAliPayListener() {
                        @Override
                        public void onBindAliPaySuccess() {
                            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                            if (callback != null) {
                                callback.authSuccess();
                                dismiss();
                            }
                        }

                        @Override
                        public void onAliPayAuthCancel() {
                            ToastUtils.toast("授权取消");
                        }

                        @Override
                        public void onAliPayAuthFail(String msg) {
                            ToastUtils.toast(msg);
                        }

                        @Override
                        public void onBindAliPayFail(String msg) {
                            ToastUtils.toast(msg);
                        }
                    });
                }
            }
        });
        // Cancel is reported before dismiss, and dismiss runs even when no callback was given.
        tvCancel.setOnClickListener(view -> {
            if (callback != null) {
                callback.cancel();
            }
            dismiss();
        });
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alipay_auth_tips;
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    /**
     * Caller contract: authSuccess follows a confirmed binding, and cancel follows only the Cancel
     * button.
     */
    public interface AuthCallback {
        void authSuccess();

        void cancel();
    }

}
