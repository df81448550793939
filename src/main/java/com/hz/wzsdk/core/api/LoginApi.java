/*
 * Thin singleton facade that forwards each login, auth and logout call to the static HZWzLogin
 * methods. It holds no state of its own.
 */
package com.hz.wzsdk.core.api;

import android.app.Activity;

import com.hz.wzsdk.core.bll.login.LoginBaseManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;

public class LoginApi {

    private static LoginApi mInstance;

    private LoginApi() {
    }

    public static LoginApi getInstance() {
        if (mInstance == null) {
            mInstance = new LoginApi();
        }
        return mInstance;
    }

    /**
     * Holds only whether the session is a visitor one; nothing in this class creates it.
     */
    public static class LoginSilenceResult {

        public boolean isVisitor;

        public LoginSilenceResult(boolean isVisitor) {
            this.isVisitor = isVisitor;
        }
    }

    public void setLogin(boolean isLogin) {
        HZWzLogin.setLogin(isLogin);
    }

    public void setAuth(boolean isAuth) {
        HZWzLogin.setAuth(isAuth);
    }

    /**
     * Passes an empty string as the second argument; loginAndWxAuth uses HZWzLogin.loginAuth
     * instead.
     */
    public void login(Activity activity, HZWzLogin.OnUserLoginListener listener) {
        HZWzLogin.login(activity, "", listener);
    }

    public void loginAndWxAuth(Activity activity, HZWzLogin.OnLoginAuthListener listener) {
        HZWzLogin.loginAuth(activity, listener);
    }

    public void auth(Activity activity, HZWzLogin.OnBindWechatListener listener) {
        HZWzLogin.auth(activity, listener);
    }

    public void authAliPay(Activity activity, HZWzLogin.OnBindAliPayListener listener){
        HZWzLogin.authAliPay(activity,listener);
    }

    public boolean isLogin() {
        return HZWzLogin.isLogin();
    }

    public boolean isAuth() {
        return HZWzLogin.isAuth();
    }

    public void logout() {
        HZWzLogin.logout();
    }

    /**
     * Unlike the no-argument logout, a null listener is rejected with IllegalArgumentException
     * before HZWzLogin is called. The message names OnLoginAuthListener although the parameter is
     * an OnLogoutListener.
     */
    public void logout(LoginBaseManager.OnLogoutListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("OnLoginAuthListener is null");
        }
        HZWzLogin.logout(listener);
    }

}
