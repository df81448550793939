/*
 * Singleton login entry point built on LoginBaseManager. login returns at once when the cached
 * flag says the user is logged in; otherwise it opens the phone login. On success it stores the
 * token, sets the flags, rechecks the status, fetches risk data and refreshes user info. When that
 * info arrives, the logoff status is queried; for status 2 with a real member ID, a queued dialog
 * offers to cancel the logoff or close the app. Results reach the stored OnUserLoginListener
 * either directly from the phone login or from a later status check, and skipCheckSuccess stops
 * the first check after a direct success from repeating it.
 */
package com.hz.wzsdk.core.bll.login;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.entity.LogoffBean;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.login.UserCheckBean;
import com.hz.wzsdk.core.entity.login.UserInfo;
import com.hz.wzsdk.core.ui.dialog.CommonTwoBtnDialog;

import java.lang.ref.WeakReference;

public class LoginManager extends LoginBaseManager {

    /**
     * Created on the first get() and kept for the process; because the constructor is private,
     * get() is the only way to obtain it.
     */
    private static LoginManager mInstance;

    /**
     * Holds only the listener from the latest login call. Status checks started elsewhere, such as
     * by init or logout, also report to it.
     */
    private HZWzLogin.OnUserLoginListener onUserLoginListener;

    /**
     * Set when onSuccess was already delivered directly, so the next status check does not repeat it.
     */
    private boolean skipCheckSuccess;

    public static LoginManager get() {
        if (mInstance == null) {
            mInstance = new LoginManager();
        }
        return mInstance;
    }

    private LoginManager() {
    }

    public void login(Activity activity, String params, HZWzLogin.OnUserLoginListener listener) {
        mActivity = new WeakReference<>(activity);
        onUserLoginListener = listener;
        // Cleared on every call, so a flag left over from an earlier login cannot swallow a
        // success from a check that this login triggers.
        skipCheckSuccess = false;

        // Relies on the flag cached by the last status check; no request is made and no activity
        // is opened.
        if (isLogin()) {
            listener.onSuccess();
            return;
        }
        LoginPhoneHelper.launchLogin(activity, params, new LoginPhoneHelper.OnLoginPhoneListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LogUtils.d("LOGIN", "LoginPhoneHelper ===> userInfo : "+userInfo.toString());
                // The token is stored before updateLoginStatus and the info refresh further down
                // in this callback.
                HZParameter.setToken(userInfo.getHzToken());

                isLogin = true;
                isAuth = false;
                // auth 模式下成功不回调
                if (!"auth".equals(params)) {
                    skipCheckSuccess = true;
                    if (onUserLoginListener != null) {
                        onUserLoginListener.onSuccess();
                    }
                }
                // The flags set just above stand until this check replies, and then take the
                // server's values.
                updateLoginStatus();

                JwRiskManager.getInstance().getRiskData();

                // MineInfo 请求结果回调处理
                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo(new MineInfoDispatcher.OnDispatchCallback() {
                    @Override
                    public void onDispatched(MineInfo minInfo) {
                        if (minInfo != null) {
                            // A null info stops here, so the logoff status is queried only once
                            // user info has arrived.
                            DataApi.getInstance().getLogoffStatus(new DataApi.OnLogoffCallback() {
                                @Override
                                public void onResult(LogoffBean logoffBean) {
                                    if (logoffBean != null && logoffBean.getStatus() == 2) {
                                        // Reads the dispatcher's current info rather than the
                                        // dispatched object, under the same name.
                                        MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
                                        // 判断是否有会员ID
                                        if (!TextUtils.isEmpty(minInfo.getMemberId())
                                                && !"0".equals(minInfo.getMemberId())) {
                                            StringBuilder builder = new StringBuilder();
                                            builder.append("欢迎回到【").append(AppUtils.getAppName()).append("】，")
                                                    .append("您登录的会员（会员ID:").append(minInfo.getMemberId()).append("）")
                                                    .append("已申请注销。如需要继续使用，请点击“取消注销”按钮");

                                            // 注销提示弹窗
                                            CommonTwoBtnDialog twoBtnDialog = new CommonTwoBtnDialog(activity, "该账号已申请注销",
                                                    builder.toString(), 0, "关闭APP", "取消注销", R.drawable.ic_logoff);
                                            twoBtnDialog.setCallBack(new CommonTwoBtnDialog.OnTwobtnCallback() {
                                                @Override
                                                public void leftClick() {
                                                    // The left button and the dialog's dismiss button
                                                    // both finish all activities and then end the
                                                    // process.
                                                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                                                    System.exit(0);
                                                }

                                                @Override
                                                public void rightClick() {
                                                    // The dialog is closed before the cancel request is
                                                    // sent; only a successful cancel is reported, and a
                                                    // failed one shows nothing.
                                                    twoBtnDialog.dismiss();

                                                    // 取消注销
                                                    DataApi.getInstance().cancelDeregistration(new DataApi.OnLogoffCallback() {
                                                        @Override
                                                        public void onResult(LogoffBean logoffBean) {

                                                        }

                                                        @Override
                                                        public void cancelStatus(boolean isSuccess) {
                                                            if (isSuccess) {
                                                                ToastUtils.toast("已取消注销");
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                            twoBtnDialog.setDismissCallback(new CommonTwoBtnDialog.DismissCallback() {
                                                @Override
                                                public void onClickDismissBtn() {
                                                    XUtil.getActivityLifecycleHelper().finishAllActivity();
                                                    System.exit(0);
                                                }
                                            });
                                            // Handed to DialogQueueManager rather than being shown
                                            // directly here.
                                            DialogQueueManager.INSTANCE.addTask(activity, twoBtnDialog);
                                        }
                                    }
                                }

                                @Override
                                public void cancelStatus(boolean isSuccess) {

                                }
                            });

                        }
                    }

                    @Override
                    public void onDispatchFailed(String eror) {

                    }
                });
            }

            @Override
            public void onCancel() {
                // Cancel and failure pass straight through to the listener; the token and the
                // flags stay as they were.
                LogUtils.d("LOGIN", "LoginPhoneHelper ===> onCancel");
                if (onUserLoginListener != null) {
                    onUserLoginListener.onCancel();
                }
            }

            @Override
            public void onFail(String error) {
                LogUtils.d("LOGIN", "LoginPhoneHelper ===> onFail");
                if (onUserLoginListener != null) {
                    onUserLoginListener.onFail(error);
                }
            }
        });
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
    }

    @Override
    public void onRequestError(String msg) {
        super.onRequestError(msg);
    }

    @Override
    public void onCheckUserLoginFail() {
        super.onCheckUserLoginFail();
        // A failed status check is reported as visitor mode, not as a login failure.
        if (onUserLoginListener != null) {
            onUserLoginListener.onVisitor();
        }
    }

    @Override
    public void onCheckUserLoginResult(UserCheckBean bean) {
        super.onCheckUserLoginResult(bean);
        // onSuccess fires after a successful check that finds the mobile bound (as after a logout it
        // is not), unless it was already delivered directly by the login.
        if (skipCheckSuccess) {
            skipCheckSuccess = false;
        } else if (onUserLoginListener != null && isLogin) {
            onUserLoginListener.onSuccess();
        }
    }
}
