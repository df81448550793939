/*
 * Drives the change-phone-number screen. getSmsCode asks the server for a verification code for a
 * number, and modify submits the number together with that code. Each builds its parameter map and
 * request on the TaskManager thread pool and reports the outcome to the view through a
 * CommonObserver. startCountTime runs a single countdown held in mCountDownTimer, and
 * cancelCountDownTimer stops it. obtainMineInfo hands the view cached account info, or null while
 * it asks MineInfoDispatcher to refresh.
 */
package com.hz.wzsdk.ui.presenter.setting;

import android.os.CountDownTimer;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.setting.IModifyPhoneView;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ModifyPhonePresenter extends BasePresenter<IModifyPhoneView> {

    /**
     * The only live countdown. It is null when none is running or after a cancel, so
     * cancelCountDownTimer is harmless to call repeatedly.
     */
    private CountDownTimer mCountDownTimer;

    public void cancelCountDownTimer(){
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * The observer is created on the calling thread, while the map and request are built on the
     * pool. There are three outcomes: a response with getError false gives (true, ""); a response
     * flagged as an error gives false with the server message; a transport failure gives false
     * with errMessage.
     */
    public void modify(final String phoneNumber, final String code){
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onFail(String errMessage) {
                super.onFail(errMessage);
                view.onModifyResult(false, errMessage);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Each subscription is recorded in mDisposableSet, as in getSmsCode.
                mDisposableSet.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if(!resultBean.getError()){
                    view.onModifyResult(true, "");
                }else {
                    view.onModifyResult(false, resultBean.getMsg());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", phoneNumber);
                map.put("code", code);
                HzwzService commonService = getService(HzwzService.class);
                Observable<ResultBean> modifyPhoneObservable = commonService.modifyPhone(HttpParamsUtil.getHttpParams(map));
                execute(modifyPhoneObservable, commonObserver);
            }
        });
    }

    public void obtainMineInfo(){
        MineInfo mineInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if(mineInfo != null){
            view.onMineInfoResult(mineInfo);
        }else {
            view.onMineInfoResult(null);
            // The view first gets null. This method does not deliver the refreshed info itself; it
            // only asks the dispatcher to fetch it.
            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
        }
    }

    public void startCountTime(long timeMillis, final OnCountTimeListener onCountTimeListener){
        // A negative duration is ignored and any running timer is left untouched. Zero is
        // accepted.
        if(timeMillis < 0){
            return;
        }
        // The old timer is cancelled first so that two timers never drive listeners at once.
        cancelCountDownTimer();
        // Ticks come every 500 ms and report whole seconds left, truncated by integer division.
        // For example, 59999 ms left reports 59, and 999 ms left reports 0.
        mCountDownTimer = new CountDownTimer(timeMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(onCountTimeListener != null){
                    onCountTimeListener.onCount((int)(millisUntilFinished/1000));
                }
            }

            @Override
            public void onFinish() {
                if(onCountTimeListener != null){
                    onCountTimeListener.onFinish();
                }
            }
        };
        mCountDownTimer.start();
    }

    public void getSmsCode(final String phoneNum){
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", phoneNum);
                map.put("opt", 2);
                HzwzService hzwzService = getService(HzwzService.class);
                Observable<ResultBean> smsCodeObservable = hzwzService.getSmsVerificationCode(HttpParamsUtil.getHttpParams(map));
                execute(smsCodeObservable, new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String errMessage) {
                        super.onFail(errMessage);
                        view.getSmsCodeFail(errMessage);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposableSet.add(disposable);
                    }

                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        super.onSuccess(resultBean);
                        if(!resultBean.getError()){
                            // On success the server's message is shown as well as the view being
                            // notified. A response flagged as an error only reaches
                            // getSmsCodeFail.
                            showMessage(resultBean.getMsg());
                            view.getSmsCodeSuccess();
                        }else {
                            view.getSmsCodeFail(resultBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    public interface OnCountTimeListener{
        void onFinish();
        void onCount(int time);
    }
}
