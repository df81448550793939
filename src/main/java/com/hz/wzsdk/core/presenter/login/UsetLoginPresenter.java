/*
 * Drives a phone login screen: requesting an SMS code, logging in or registering with phone plus
 * SMS code, logging in with an appKey/token pair, a "max num" login, and a countdown timer. Each
 * network method builds a parameter map on the TaskManager thread pool, wraps it with
 * HttpParamsUtil, and hands the matching CoreService call to execute. The observer records its
 * subscription in the shared mDisposableSet and turns the ResultBean into IUserLoginView callbacks
 * or messages. The only state of its own is mCountDownTimer: starting a countdown cancels any
 * earlier one, and cancelCountDownTimer stops it.
 */
package com.hz.wzsdk.core.presenter.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.login.UserInfo;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.iview.login.IUserLoginView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class UsetLoginPresenter extends BasePresenter<IUserLoginView> {

    /**
     * Holds at most one running countdown, because startCountTime cancels any earlier timer before
     * it stores a new one.
     */
    private CountDownTimer mCountDownTimer;

    public UsetLoginPresenter(IUserLoginView view) {
        super.view = view;
    }

    /**
     * Callback for startCountTime: onCount receives the whole seconds left, and onFinish runs when
     * the time is used up.
     */
    public interface OnCountTimeListener{
        void onCount(int sec);
        void onFinish();
    }

    /**
     * Does nothing when no timer is running; setting the field to null lets a second call skip the
     * cancel.
     */
    public void cancelCountDownTimer(){
        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * A negative time returns early and leaves any running timer untouched. A zero time is
     * accepted, and CountDownTimer then finishes at once.
     */
    public void startCountTime(long time, OnCountTimeListener listener){
        if(time < 0)
            return;
        cancelCountDownTimer();
        // Ticks every 500 ms, and the division truncates: 59800 ms and 59300 ms both report 59.
        // The listener should therefore expect each second value about twice.
        mCountDownTimer = new CountDownTimer(time, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(listener != null) {
                    listener.onCount((int) (millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if(listener != null){
                    listener.onFinish();
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Same as the three-argument form with isPopRegister set to 0.
     */
    public void phoneRegisterLogin(String phone, String smsCode) {
        phoneRegisterLogin(phone, smsCode, 0);
    }

    /**
     * Same as the four-argument form with isPopRegister set to 0.
     */
    public void phoneVerifyLogin(String appKey,String token,String phone) {
        phoneVerifyLogin(appKey,token,0,phone);
    }

    /**
     * All request setup runs on the pool thread. The response is mapped onto the phone-login
     * callbacks, or onto onPhoneVerifyLoginFail for one error code.
     */
    public void phoneRegisterLogin(final String phone, final String smsCode, final int isPopRegister) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", phone);//手机号
                params.put("code", smsCode);//验证码
                params.put("isPopRegister", isPopRegister);
                execute(getService(CoreService.class).userRegister(HttpParamsUtil.getHttpParams(params)),
                        new CommonObserver<ResultBean>() {

                            @Override
                            public void onFail(String errMsg) {
                                super.onFail(errMsg);
                                // On a failure the message is shown first, and then the view is
                                // told through onPhoneLoginFail.
                                showMessage(errMsg);
                                view.onPhoneLoginFail(errMsg);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Adds the subscription to the presenter's shared disposable set.
                                // Every request in this class does the same.
                                mDisposableSet.add(d);
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                // A success is accepted only when a UserInfo parses and its
                                // hzToken is non-empty. Otherwise the view gets the fixed
                                // phone-login-failure string.
                                if (!response.getError()) {
                                    UserInfo regUser = response.getJavaBean(UserInfo.class);
                                    if (regUser != null && !TextUtils.isEmpty(regUser.getHzToken())) {
                                        view.onPhoneLoginSuccess(regUser);
                                    } else {
                                        view.onPhoneLoginFail(ResUtils.getString(R.string.hzwz_tips_login_phone_fail));
                                    }
                                } else {
                                    // Error codes are compared as strings. For 400028, phone and
                                    // smsCode go back through phoneUnregister. For 400032,
                                    // onPhoneVerifyLoginFail is called with empty appKey and token
                                    // and a last argument of 2. Any other error passes the server
                                    // message to onPhoneLoginFail.
                                    if ("400028".equals(response.getErrCode())) {
                                        view.phoneUnregister(phone,smsCode);
                                    }else if("400032".equals(response.getErrCode())){
                                        if(view != null) {
                                            view.onPhoneVerifyLoginFail(response.getErrCode(), response.getMsg(), "", "", phone,2);
                                        }
                                    } else
                                        view.onPhoneLoginFail(response.getMsg());
                                }
                            }
                        });
            }
        });
    }

    /**
     * Sends type as maxNumLoginType, together with mobile, appKey, token and loginType. Results go
     * only to maxNumLoginSuccess or maxNumLoginFail.
     */
    public void maxNumLogin(final int type,final String appKey,final String token,final String mobile,final int loginType){
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("maxNumLoginType", type);
                params.put("mobile", mobile);
                params.put("appKey", appKey);
                params.put("token", token);
                params.put("loginType", loginType);
                execute(getService(CoreService.class).maxNumLogin(HttpParamsUtil.getHttpParams(params)),
                        new CommonObserver<ResultBean>() {

                            @Override
                            public void onFail(String errMsg) {
                                super.onFail(errMsg);
                                view.maxNumLoginFail(errMsg);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                mDisposableSet.add(d);
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    UserInfo regUser = response.getJavaBean(UserInfo.class);
                                    // The parsed user is passed on without the null and hzToken
                                    // check that the phone login paths make.
                                    view.maxNumLoginSuccess(regUser);
                                } else {
                                   view.maxNumLoginFail(response.getMsg());
                                }
                            }
                        });
            }
        });
    }


    /**
     * Sends only appKey, token and isPopRegister. The phone argument is not in the request and is
     * used only in the failure callbacks.
     */
    public void phoneVerifyLogin(final String appKey,final String token,final int isPopRegister,String phone) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("appKey", appKey);
                params.put("token", token);
                params.put("isPopRegister", isPopRegister);
                execute(getService(CoreService.class).phoneVerifyLogin(HttpParamsUtil.getHttpParams(params)),
                        new CommonObserver<ResultBean>() {

                            @Override
                            public void onFail(String errMsg) {
                                super.onFail(errMsg);
                                showMessage(errMsg);
                                if(view != null) {
                                    // A network failure shows the message and then calls
                                    // onPhoneVerifyLoginFail with every string empty and 0.
                                    view.onPhoneVerifyLoginFail("", "", "", "", "",0);
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                mDisposableSet.add(d);
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    UserInfo regUser = response.getJavaBean(UserInfo.class);
                                    // If the user or its token is missing, only a message is
                                    // shown, and the view gets no callback.
                                    if (regUser != null && !TextUtils.isEmpty(regUser.getHzToken())) {
                                        if (view != null) {
                                            if (view != null) {
                                                view.onPhoneVerifyLoginSuccess(regUser);
                                            }
                                        }
                                    } else {
                                        showMessage(ResUtils.getString(R.string.hzwz_tips_login_phone_fail));
                                    }
                                } else {
                                    // Codes 400028 and 400032 lead to the same call with appKey,
                                    // token, phone and 1, so the view can tell them apart only by
                                    // errCode. Any other error just shows the server message.
                                    if ("400028".equals(response.getErrCode())) {
                                        if(view != null) {
                                            view.onPhoneVerifyLoginFail(response.getErrCode(), response.getMsg(), appKey, token, phone,1);
                                        }
                                    }else if("400032".equals(response.getErrCode())){
                                        if(view != null) {
                                            view.onPhoneVerifyLoginFail(response.getErrCode(), response.getMsg(), appKey, token, phone,1);
                                        }
                                    } else
                                        showMessage(response.getMsg());
                                }
                            }
                        });
            }
        });
    }

    /**
     * Asks the server to send an SMS code to phone, with opt fixed at 1.
     */
    public void getSmsCode(final String phone) {

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", phone);
                params.put("opt", 1);
                execute(getService(CoreService.class).getSmsVerificationCode(HttpParamsUtil.getHttpParams(params)),
                        new CommonObserver<ResultBean>() {

                            @Override
                            public void onFail(String errMsg) {
                                super.onFail(errMsg);
                                // Failures here show a short centered toast instead of going
                                // through showMessage.
                                ToastUtils.showToast(errMsg, Toast.LENGTH_SHORT, Gravity.CENTER);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                mDisposableSet.add(d);
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    // On success the server message is shown first, and then the
                                    // view is told it can go on.
                                    showMessage(response.getMsg());
                                    view.getSmsCodeSuccess();
                                } else
                                    ToastUtils.showToast(response.getMsg(), Toast.LENGTH_SHORT, Gravity.CENTER);
                            }
                        });
            }
        });
    }
}
