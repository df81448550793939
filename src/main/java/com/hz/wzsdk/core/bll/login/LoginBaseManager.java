/*
 * Holds the login and WeChat-auth flags and updates them through a LoginVerifyPresenter, for which
 * this object acts as the ILoginVerifyView. updateLoginStatus asks the presenter to check the
 * user, and onCheckUserLoginResult sets the flags from the reply. logout stores a listener and
 * asks the presenter to log out; onlogoutResult then applies the returned token, clears the login
 * state, refreshes user info and notifies that listener. showLoading shows the dialog on
 * mActivity, which is not set here, so a subclass must set it first.
 */
package com.hz.wzsdk.core.bll.login;

import android.app.Activity;

import com.hz.sdk.core.api.HZParameter;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.login.UserCheckBean;
import com.hz.wzsdk.core.iview.login.ILoginVerifyView;
import com.hz.wzsdk.core.presenter.login.LoginVerifyPresenter;

import java.lang.ref.WeakReference;

/**
 * 登录信息操作类
 */
public class LoginBaseManager implements ILoginVerifyView {

    /***
     * 是否已授权
     */
    public boolean isAuth;
    /***
     * 是否已登录
     */
    public boolean isLogin;

    /**
     * Only the latest logout listener is kept, until the reply arrives.
     */
    private OnLogoutListener mLogoutListener;
    /**
     * Weak because the LoginManager singleton outlives activities; get() returns null once the
     * activity has been collected.
     */
    public WeakReference<Activity> mActivity;
    /**
     * Created with this object as its view, so the presenter's results come back into the
     * callbacks below.
     */
    public LoginVerifyPresenter mVerifyPresenter = new LoginVerifyPresenter(this);

    /**
     * 初始化
     */
    public void init() {
        updateLoginStatus();
    }

    /**
     * 更新登录状态
     */
    public void updateLoginStatus() {
        mVerifyPresenter.checkUser();
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isAuth() {
        return isAuth;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    /**
     * 登出
     *
     * @param logoutListener 登出回调
     */
    public void logout(OnLogoutListener logoutListener) {
        mLogoutListener = logoutListener;
        mVerifyPresenter.logout();
    }

    // ------------------------------------------------------------------------------
    // ********************************接口回调监听************************************
    // ------------------------------------------------------------------------------
    @Override
    public void onToast(String msg) {

    }

    @Override
    public void onToast() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onRequestError(String msg) {

    }

    @Override
    public void onCheckUserLoginResult(UserCheckBean bean) {
        if (bean != null) {
            // The flags follow the server's bind state: mobileBind 1 means logged in and wxBind 1
            // means authorised, while any other value clears the flag. A null bean leaves both
            // flags as they were.
            isLogin = bean.getMobileBind() == 1 ? true : false;
            isAuth = bean.getWxBind() == 1 ? true : false;
        }
    }

    @Override
    public void onCheckUserLoginFail() {

    }

    @Override
    public void onlogoutResult(boolean isLogout, String token) {
        if (isLogout) {
            // The new token from the reply is stored before the status check and the user info
            // refresh that follow.
            HZParameter.setToken(token);
            isLogin = false;
            MineInfoDispatcher.isReport = false;
            updateLoginStatus();

            // 注销成功，刷新用户信息
            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();

            if (mLogoutListener != null) {
                mLogoutListener.onSuccess();
            }
        } else {
            // A failed logout leaves the token and the flags untouched and only tells the
            // listener.
            if (mLogoutListener != null) {
                mLogoutListener.onFail();
            }
        }
    }

    /**
     * 显示进度条
     */
    public void showLoading() {
        CustomProgressDialog.show(mActivity.get());
    }

    /**
     * 隐藏进度条
     */
    public void hideLoading() {
        CustomProgressDialog.disMissDialog();
    }

    public interface OnLogoutListener {
        // 注销成功
        void onSuccess();

        // 注销失败
        void onFail();
    }
}
