/*
 * Backs an IUnbindWxView: it supplies cached profile info, requests SMS codes, validates a code,
 * unbinds, unregisters the account, and runs a countdown. Each network method posts a Runnable to
 * the TaskManager thread pool. That Runnable builds a parameter map, passes the CoreService call
 * to execute, and adds the subscription's Disposable to mDisposableSet. unregister and phoneValid
 * report failures through dedicated view callbacks, while getSmsCode and unbind only show them
 * through showMessage. The one piece of presenter state is mCountDownTimer, which startCountTime
 * replaces and cancelCountDownTimer clears.
 */
package com.hz.wzsdk.core.presenter.login;

import android.os.CountDownTimer;

import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.login.LogoutBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.iview.login.IUnbindWxView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class UnbindWxPresenter extends BasePresenter<IUnbindWxView> {

    /**
     * At most one timer is held. startCountTime cancels any running one before storing a new one,
     * so an old countdown stops ticking into a new listener.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Does nothing when no timer exists. The field is nulled after cancelling, so a second call is
     * a no-op.
     */
    public void cancelCountDownTimer(){
        if(mCountDownTimer!= null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    public void obtainMineInfo(){
        MineInfo mineInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if(mineInfo != null){
            view.onMineInfoResult(mineInfo);
        }else {
            view.onMineInfoResult(null);
            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
        }
    }
    /**
     * 开始倒计时
     * @param millisInFuture 倒计时总时长（毫秒）
     * @param listener 倒计时回调
     */
    public void startCountTime(long millisInFuture, final OnCountTimeListener listener) {
        // A negative duration returns early and leaves any running timer untouched. Zero passes
        // this check and starts a timer.
        if (millisInFuture < 0) {
            return;
        }
        // Ticking every 500 ms while reporting whole seconds means a value can repeat. For
        // example, 2600 ms and 2100 ms left both report 2.
        final long countDownInterval = 500;
        cancelCountDownTimer();
        mCountDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    // Integer division truncates, so 59999 ms remaining reports 59 rather than 60.
                    listener.onCount((int) (millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };

        mCountDownTimer.start();//开启倒计时
    }

    /**
     * 注销
     */
    public void unregister(String smsCode, String mobile){
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>(){
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Transport failures reach the view with success false and the raw message.
                view.onUnregisterResult(false, msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean listResultBean) {
                super.onSuccess(listResultBean);
                if(!listResultBean.getError()){
                    LogoutBean logoutBean =  listResultBean.getJavaBean(LogoutBean.class);
                    if(logoutBean != null){
                        // The new token is stored through HZParameter.setToken before the view
                        // hears of success, so the view's success handler already runs with the
                        // replaced token.
                        HZParameter.setToken(logoutBean.getHzToken());
                        view.onUnregisterResult(true,"");
                    }else {
                        // A non-error response without a decodable LogoutBean is still treated as
                        // a failure and carries a fixed retry message.
                        view.onUnregisterResult(false,"注销账号失败，请重试");
                    }
                }else{
                    view.onUnregisterResult(false,listResultBean.getMsg());
                }

            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> params = new HashMap<>();
                params.put("smsCode",smsCode);
                params.put("mobile",mobile);
                execute(getService(CoreService.class).unregister(HttpParamsUtil.getHttpParams(params)),commonObserver);
            }
        });

    }
    /**
     * 获取验证码
     */
    public void getSmsCode(String phoneNum, int opt) {

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", phoneNum);
                // opt is forwarded as given alongside the number, and this method places no limit
                // on its value.
                map.put("opt", opt);

                execute(getService(CoreService.class).getSmsVerificationCode(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        showMessage(msg);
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
                            // The server message is shown on both outcomes. Only this branch also
                            // calls getSmsCodeSuccess.
                            showMessage(response.getMsg());
                            view.getSmsCodeSuccess();
                        }else{
                            showMessage(response.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 验证手机号是否为本人操作
     */
    public void phoneValid(String smsCode) {

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // The code is sent under the key "code", unlike unregister, which sends it as
                // "smsCode" together with the mobile number.
                map.put("code", smsCode);
                execute(getService(CoreService.class).validateWechatPhone(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        view.onPhoneValidFail(msg);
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
                            view.onPhoneValidSuccess();
                        }else{
                            view.onPhoneValidFail(response.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 微信解绑
     */
    public void unbind() {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(CoreService.class).unbind(HttpParamsUtil.getHttpParams()), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        showMessage(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposableSet.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean response) {
                        super.onSuccess(response);
                        // Transport and server failures are both only shown as a message, so the
                        // view gets a callback solely through unbindSuccess.
                        if(!response.getError()){
                            view.unbindSuccess();
                        }else{
                            showMessage(response.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Receives startCountTime's ticks as whole seconds through onCount and one onFinish when the
     * timer runs out. It hears nothing further once cancelCountDownTimer stops the timer.
     */
    public interface OnCountTimeListener {
        void onFinish();
        void onCount(int time);
    }
}
