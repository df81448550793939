/*
 * Fetches two things for an IJoinGroupView: the reward for joining a group, checked by a code, and
 * the customer-service contact config. Each method pairs a CommonObserver with a Runnable that
 * issues the request off the calling thread. Results and failures reach the view through paired
 * success and failed callbacks. A response flagged by getError() is treated as a failure and
 * carries the server message.
 */
package com.hz.wzsdk.ui.presenter.joingroup;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.joingroup.IJoinGroupView;
import com.hz.wzsdk.ui.entity.joingroup.JoinGroupRewardBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class JoinGroupPresenter extends BasePresenter<IJoinGroupView> {

    /**
     * Sends joinCheckCode as the "joinCheckCode" parameter to HzwzService.getJoinGroupReward. The
     * parsed JoinGroupRewardBean is passed to the view as is, without a null check.
     */
    public void getJoinGroupReward(final String joinCheckCode){
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getJoinGroupRewardFailed(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is tracked in mDisposableSet, unlike in the customer-config
                // request below.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if(!resultBean.getError()){
                    JoinGroupRewardBean data = resultBean.getJavaBean(JoinGroupRewardBean.class);
                    view.getJoinGroupRewardSuccess(data);
                }else{
                    view.getJoinGroupRewardFailed(resultBean.getMsg());
                }
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> objectMap = new HashMap<>();
                objectMap.put("joinCheckCode", joinCheckCode);
                execute(
                        getService(HzwzService.class).getJoinGroupReward(
                        HttpParamsUtil.getHttpParams(objectMap)), commonObserver);
            }
        });
    }

    /**
     * Sends the type argument as the "type" parameter to CoreService.customerCfg. The task is
     * queued with executeSingleTask rather than runOnThreadPool, and the request goes through the
     * HttpClient singleton instead of the presenter's execute.
     */
    public void pullCustomerConfig(final int type) {
        //请求客服信息
        TaskManager.getInstance().executeSingleTask(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("type", type);
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(CoreService.class).customerCfg(
                                HttpParamsUtil.getHttpParams(params)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                view.getCustomCfgFailed(msg);
                            }

                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                if (!resultBean.getError()) {
                                    // The parsed ContactServiceBean goes to the view without a
                                    // null check. Only getError() decides between the success and
                                    // failure callbacks.
                                    ContactServiceBean serviceBean = resultBean.getJavaBean(ContactServiceBean.class);
                                    view.getCustomCfgSuccess(serviceBean);
                                }else{
                                    view.getCustomCfgFailed(resultBean.getMsg());
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                // This subscription is not stored in mDisposableSet.
                                super.onSubscribe(d);
                            }
                        });
            }
        });
    }
}
