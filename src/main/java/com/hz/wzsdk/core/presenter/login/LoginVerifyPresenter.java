/*
 * Checks the current user's login state and logs the user out through CoreService, reporting each
 * outcome to the ILoginVerifyView given to the constructor. Both methods queue work on the
 * TaskManager thread pool. There the service call is passed to execute with an inline
 * CommonObserver that stores its Disposable in mDisposableSet. Server-reported errors and missing
 * response data are reported as a null or false result. checkUser sends transport failures to a
 * separate callback, while logout folds them into the same false result.
 */
package com.hz.wzsdk.core.presenter.login;

import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.login.LogoutBean;
import com.hz.wzsdk.core.entity.login.UserCheckBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.iview.login.ILoginVerifyView;

import io.reactivex.disposables.Disposable;

public class LoginVerifyPresenter extends BasePresenter<ILoginVerifyView>{
    /**
     * Stores the view that every callback below writes to.
     */
    public LoginVerifyPresenter(ILoginVerifyView view){
        this.view = view;
    }

    /**
     * 验证用户登录情况
     */
    public void checkUser(){
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(CoreService.class).userCheck(HttpParamsUtil.getHttpParams()), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // A failed request goes to onCheckUserLoginFail, which is separate from
                        // the null result used when the server answers with an error.
                        view.onCheckUserLoginFail();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposableSet.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean response) {
                        super.onSuccess(response);
                        if(!response.getError()){
                            UserCheckBean userCheckBean =  response.getJavaBean(UserCheckBean.class);
                            // The view receives the decoded UserCheckBean when present and null
                            // otherwise. Because an error response also yields null at 222, the
                            // view cannot tell an empty body from a server error.
                            if(userCheckBean == null){
                                view.onCheckUserLoginResult(null);
                            }else {
                                view.onCheckUserLoginResult(userCheckBean);
                            }
                        }else{
                            view.onCheckUserLoginResult(null);
                        }
                    }
                });
            }
        });

    }

    /**
     * 注销登录
     */
    public void logout() {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(CoreService.class).logout(HttpParamsUtil.getHttpParams()), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // The failure message is only logged. The view gets false with an empty
                        // token, the same as for a server error or an empty body.
                        LogUtils.d("SettingFragment 解绑手机号结果："+msg);
                        view.onlogoutResult(false,"");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposableSet.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean response) {
                        super.onSuccess(response);
                        if(!response.getError()){
                            LogoutBean loginBean =  response.getJavaBean(LogoutBean.class);
                            // Success requires both a non-error response and a decoded LogoutBean,
                            // whose hzToken is handed to the view. This method does not store the
                            // token, unlike unregister in UnbindWxPresenter.
                            if(loginBean != null){
                                view.onlogoutResult(true, loginBean.getHzToken());
                            }else {
                                view.onlogoutResult(false,"");
                            }
                            // the bean carries the new token, so only its presence is logged
                            LogUtils.d("SettingFragment 解绑手机号结果："+ (loginBean != null));
                        }else{
                            view.onlogoutResult(false,"");
                        }
                    }
                });
            }
        });

    }
}
