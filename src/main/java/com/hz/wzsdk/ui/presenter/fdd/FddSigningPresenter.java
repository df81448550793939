/*
 * Backs the contract-signing screen with two server calls and a local countdown. getSmsCode asks
 * for an SMS captcha for a phone and name, and getFddSignUrl sends name, phone and code to get the
 * address of a signing page. Each request builds its parameter map inside a TaskManager
 * thread-pool task, wraps it with HttpParamsUtil and runs the HzwzService call through execute.
 * Each observer stores its Disposable in mDisposableSet, and a response counts as success only
 * when getError() is false. startCountTime and cancelCountDownTimer share the single timer held in
 * mCountDownTimer.
 */
package com.hz.wzsdk.ui.presenter.fdd;

import android.os.CountDownTimer;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.fdd.IFddSigningView;
import com.hz.wzsdk.ui.entity.fdd.FddSignUrlBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class FddSigningPresenter extends BasePresenter<IFddSigningView> {

    /**
     * 获取法大大签约页面地址
     */
    public void getFddSignUrl(String name,String phone,String code){
        // The observer is built on the calling thread and captured by the pool task below. The
        // view gets fddSignUrl with the parsed bean when getError() is false. Otherwise it gets
        // fddSignUrlFail with the server message.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // The subscription joins the same mDisposableSet that every other request in this
                // presenter uses.
                mDisposableSet.add(disposable);
            }
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.fddSignUrlFail(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    FddSignUrlBean fddSignUrlBean = resultBean.getJavaBean(FddSignUrlBean.class);
                    view.fddSignUrl(fddSignUrlBean);
                }else {
                    view.fddSignUrlFail(resultBean.getMsg());
                }
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("name",name);
                params.put("phone",phone);
                params.put("code",code);
                execute(getService(HzwzService.class).getFddSignUrl(HttpParamsUtil.getHttpParams(params)), observer);
            }
        });

    }

    /**
     * Holds at most one active timer. It is null before the first start and after
     * cancelCountDownTimer.
     */
    private CountDownTimer mCountDownTimer;

    //获取验证码的倒计时
    public void startCountTime(long countTime, final OnCountTimeListener listener) {

        // A negative duration returns at once and leaves any running timer untouched. Zero is
        // accepted and starts a new timer.
        if(countTime < 0){
            return;
        }

        // Stopping the previous timer first keeps two countdowns from driving listeners at the
        // same time.
        cancelCountDownTimer();
        // The timer ticks every 500 ms and integer division truncates, so each whole-second value
        // usually reaches onCount about twice; for example, 59,600 ms left reports 59. A null
        // listener is allowed, and its ticks and finish are then ignored.
        mCountDownTimer = new CountDownTimer(countTime, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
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

        mCountDownTimer.start();
    }

    /**
     * Repeated calls do nothing after the first, because the field is cleared. A cancelled timer
     * does not call onFinish.
     */
    public void cancelCountDownTimer(){
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
    /**
     * 获取短信验证码
     */
    public void getSmsCode(final String phoneNum,final String name){
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("phone", phoneNum);
                params.put("name",name);
                execute(getService(HzwzService.class).sendCaptcha(HttpParamsUtil.getHttpParams(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposableSet.add(disposable);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        // On success the server message is shown through showMessage before
                        // getSmsCodeSuccess is called. When the error flag is set, the same
                        // message goes to getSmsCodeFail instead.
                        if(!resultBean.getError()){
                            showMessage(resultBean.getMsg());
                            view.getSmsCodeSuccess();
                        }else {
                            view.getSmsCodeFail(resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        view.getSmsCodeFail(msg);
                    }
                });
            }
        });
    }

    /**
     * Callback for startCountTime. onCount receives the remaining whole seconds, and onFinish runs
     * when the timer expires without being cancelled.
     */
    public interface OnCountTimeListener {
        void onCount(int countTime);
        void onFinish();
    }
}
