/*
 * Static entry point for login and account binding that delegates to the LoginManager singleton
 * and passes each outcome on to an optional caller listener, skipping the callback when that
 * listener is null. login and loginAuth share the static timestamp mTmpTime: both record it, but
 * only loginAuth checks it, so a loginAuth arriving within LOGIN_TIME_INTERVAL of either call is
 * silently dropped. loginAuth chains a login with a WeChat binding when the account is not yet
 * authorized, while auth and authAliPay run a binding on its own. Each successful binding
 * refreshes LoginManager status, and a successful logout refreshes mine info through
 * MineInfoDispatcher, before the caller's listener is told.
 */
package com.hz.wzsdk.core.bll.login.api;

import android.app.Activity;

import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.login.BindAliPayHelper;
import com.hz.wzsdk.core.bll.login.BindWeChatHelper;
import com.hz.wzsdk.core.bll.login.LoginBaseManager;
import com.hz.wzsdk.core.bll.login.LoginManager;

public class HZWzLogin {

    /**
     * Debounce window in milliseconds for loginAuth, measured from the last login or loginAuth
     * call.
     */
    private static final long LOGIN_TIME_INTERVAL = 2000;

    /**
     * Time of the most recent login or loginAuth call in epoch milliseconds; it starts at 0, so
     * the first loginAuth is never dropped.
     */
    private static long mTmpTime;

    /**
     * 用户登陆
     */
    public static void login(Activity activity, String fromPage, OnUserLoginListener listener) {
        if (activity == null) {
            LogUtils.d("login  Activity is null ");
            // A null activity fails fast with an exception rather than a callback, so the listener
            // is never invoked.
            throw new IllegalArgumentException("Activity is null");
        }
        // Recorded here but not checked here: repeated login calls all proceed, yet a loginAuth
        // within 2000 ms after this one returns early.
        mTmpTime = System.currentTimeMillis();
        LoginManager.get().login(activity, fromPage, new OnUserLoginListener() {
            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onFail(String msg) {
                if (listener != null) {
                    listener.onFail(msg);
                }
            }

            @Override
            public void onSuccess() {
                LogUtils.d("LOGIN", "login onSuccess ===>");
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onVisitor() {
                LogUtils.d("LOGIN", "login onVisitor ===>");
                if (listener != null) {
                    listener.onVisitor();
                }
            }
        });
    }


    /**
     * Logs in, then makes sure the account has WeChat authorization, binding it when LoginManager
     * reports none; the listener hears onLoginSuccess first, then onAuthSuccess, onFail or
     * onCancel.
     */
    public static void loginAuth(Activity activity, OnLoginAuthListener listener) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity is null");
        }
        // Inclusive bound: with the last call at t=10000, a call at t=12000 (difference 2000) is
        // dropped with no callback, while one at t=12001 proceeds.
        if (System.currentTimeMillis() - mTmpTime <= LOGIN_TIME_INTERVAL) {
            return;
        }
        // Stamped before the login starts, so a second tap within the window while this login is
        // still running is also dropped.
        mTmpTime = System.currentTimeMillis();
        LoginManager.get().login(activity, "auth", new OnUserLoginListener() {
            @Override
            public void onFail(String msg) {
                if (listener != null) {
                    listener.onFail(msg);
                }
            }

            @Override
            public void onSuccess() {
                if (listener != null) {
                    // Sent as soon as login succeeds, before authorization is known, so the caller
                    // may see this followed by a failure or cancel from the binding step.
                    listener.onLoginSuccess();
                }
                if (LoginManager.get().isAuth()) {
                    if (listener != null) {
                        listener.onAuthSuccess();
                    }
                } else {
                    BindWeChatHelper helper = new BindWeChatHelper();
                    helper.bind(activity, new OnBindWechatListener() {
                        @Override
                        public void onBindWechatFail(String msg) {
                            if (listener != null) {
                                listener.onFail(msg);
                            }
                        }

                        @Override
                        public void onBindWechatSuccess() {
                            // Runs before the listener so any state LoginManager refreshes here is
                            // in place when onAuthSuccess fires.
                            LoginManager.get().updateLoginStatus();
                            if (listener != null) {
                                listener.onAuthSuccess();
                            }
                        }

                        @Override
                        public void onWeChatAuthCancel() {
                            if (listener != null) {
                                listener.onCancel();
                            }
                        }

                        @Override
                        public void onWeChatAuthFail(String msg) {
                            if (listener != null) {
                                listener.onFail(msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onVisitor() {
                // A visitor result is treated as failure in this flow and reported with a fixed
                // message instead of onVisitor.
                if (listener != null) {
                    listener.onFail("登录失败");
                }
            }
        });
    }

    public static void logout(LoginBaseManager.OnLogoutListener listener) {
        LoginManager.get().logout(new LoginBaseManager.OnLogoutListener() {
            @Override
            public void onFail() {
                if (listener != null) {
                    listener.onFail();
                }
            }

            @Override
            public void onSuccess() {
                // Mine info is refreshed and dispatched before the caller's onSuccess, whereas a
                // failed logout leaves it untouched.
                MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * Fire-and-forget logout; the success path still refreshes mine info.
     */
    public static void logout() {
        logout(null);
    }

    /**
     * 判断用户是否绑定微信
     *
     * @return true 已授权 相反未
     */
    public static boolean isAuth() {
        return LoginManager.get().isAuth();
    }

    /**
     * 判断用户是否登录
     *
     * @return true 已经登录 相反未
     */
    public static boolean isLogin() {
        return LoginManager.get().isLogin();
    }

    /**
     * Writes the flag straight into LoginManager without running any binding flow.
     */
    public static void setAuth(boolean isAuth) {
        LoginManager.get().setAuth(isAuth);
    }

    /**
     * Writes the flag straight into LoginManager without running any login flow.
     */
    public static void setLogin(boolean isLogin) {
        LoginManager.get().setLogin(isLogin);
    }


    /**
     * Runs a WeChat binding without logging in first and without the loginAuth debounce; each call
     * builds a new BindWeChatHelper, and success refreshes login status before the listener is
     * told.
     */
    public static void auth(Activity activity, OnBindWechatListener listener) {
        BindWeChatHelper helper = new BindWeChatHelper();
        helper.bind(activity, new OnBindWechatListener() {
            @Override
            public void onBindWechatFail(String msg) {
                if (listener != null) {
                    listener.onBindWechatFail(msg);
                }
            }

            @Override
            public void onBindWechatSuccess() {
                LoginManager.get().updateLoginStatus();
                if (listener != null) {
                    listener.onBindWechatSuccess();
                }
            }

            @Override
            public void onWeChatAuthCancel() {
                if (listener != null) {
                    listener.onWeChatAuthCancel();
                }
            }

            @Override
            public void onWeChatAuthFail(String msg) {
                if (listener != null) {
                    listener.onWeChatAuthFail(msg);
                }
            }
        });
    }

    /**
     * Alipay counterpart of auth; an authorization failure is forwarded through onBindAliPayFail,
     * so this method never calls the caller's onAliPayAuthFail.
     */
    public static void authAliPay(Activity activity, OnBindAliPayListener listener) {
        BindAliPayHelper helper = new BindAliPayHelper();
        helper.aliPayAuth(activity, new OnBindAliPayListener() {
            @Override
            public void onAliPayAuthCancel() {
                if (listener != null) {
                    listener.onAliPayAuthCancel();
                }
            }

            @Override
            public void onAliPayAuthFail(String msg) {
                if (listener != null) {
                    listener.onBindAliPayFail(msg);
                }
            }

            @Override
            public void onBindAliPayFail(String msg) {
                if (listener != null) {
                    listener.onBindAliPayFail(msg);
                }
            }

            @Override
            public void onBindAliPaySuccess() {
                LoginManager.get().updateLoginStatus();
                if (listener != null) {
                    listener.onBindAliPaySuccess();
                }
            }
        });

    }


    /**
     *  用户登陆回调
     */
    public interface OnUserLoginListener extends OnUserLoginSilenceListener {

        /**
         * Adds cancel and failure outcomes to the onSuccess and onVisitor callbacks inherited from
         * OnUserLoginSilenceListener.
         */
        void onCancel();

        void onFail(String msg);
    }

    /**
     * 静默登陆回调
     */
    public interface OnUserLoginSilenceListener {
        void onSuccess();

        void onVisitor();
    }


    public interface OnLoginAuthListener {
        /**
         * Outcomes of loginAuth; onLoginSuccess marks the end of the login step, and the remaining
         * methods settle the authorization step or the whole flow.
         */
        void onAuthSuccess();

        void onFail(String msg);

        void onLoginSuccess();

        void onCancel();
    }

    public interface OnBindWechatListener {
        void onWeChatAuthCancel();

        void onWeChatAuthFail(String msg);

        void onBindWechatSuccess();

        void onBindWechatFail(String msg);
    }

    public interface OnBindAliPayListener {
        void onAliPayAuthCancel();

        void onAliPayAuthFail(String msg);

        void onBindAliPaySuccess();

        void onBindAliPayFail(String msg);
    }

}
