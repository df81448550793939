/*
 * Backs the equity tab of the invite screen with two independent requests. getMultiFissionMyEquity
 * and getInviteConfig each build their own CommonObserver, then submit a runnable to the
 * TaskManager thread pool that calls execute with the HzwzService request and only the common HTTP
 * parameters. The equity request reports success and failure through separate view callbacks. The
 * config request uses a single callback and signals every failure with null. Both record their
 * subscriptions in the shared mDisposableSet, and neither call depends on the other having run.
 */
package com.hz.wzsdk.ui.presenter.fission;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.fission.IFissionsEquityView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionEquityBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

/**
 * 我的邀请Tab 我的权益Presenter
 */
public class JwMultiFissionEquityPresenter extends BasePresenter<IFissionsEquityView> {

    /**
     * 邀请权益
     */
    public void getMultiFissionMyEquity(){
        CommonObserver commonObserver = new CommonObserver<ResultBean>(){
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.myEquityFail(msg);
            }
            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                // Success needs both getError false and a non-null parsed MultiFissionEquityBean;
                // a null bean is reported through myEquityFail with the server message.
                if (!bean.getError()){
                    MultiFissionEquityBean javaBean = bean.getJavaBean(MultiFissionEquityBean.class);
                    if (javaBean!=null){
                        view.myEquitySuccess(javaBean);
                    }else {
                        view.myEquityFail(bean.getMsg());
                    }
                }else {
                    view.myEquityFail(bean.getMsg());
                }
            }
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // No request-specific fields are added; null is passed where other requests supply
                // a map of extra fields.
                execute(getService(HzwzService.class).getMultiFissionMyEquity(HttpParamsUtil.getHttpParams(null)),commonObserver);
            }
        });
    }

    /**
     *获取多级邀请权益配置
     */
    public void getInviteConfig(){
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A network failure is reported as getInviteConfig(null), the same as an error
                // response or an unparsable body, so the view must treat null as "no config"
                // without knowing which of the three occurred.
                view.getInviteConfig(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                if (!bean.getError()){

                    // Only a non-null InviteConfigBean parsed from a response whose getError is
                    // false reaches the view as a real value.
                    InviteConfigBean javaBean = bean.getJavaBean(InviteConfigBean.class);
                    if (javaBean!=null){
                        view.getInviteConfig(javaBean);
                    }else {
                        view.getInviteConfig(null);
                    }
                }else {
                    view.getInviteConfig(null);
                }

            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).getInviteActConfig(HttpParamsUtil.getHttpParams(null)),commonObserver);
            }
        });
    }
}
