/*
 * Feeds the main invite screen with three independent reads: the activity configuration, the
 * header info and the contract-signing status. Each method builds an observer on the calling
 * thread. It then runs its HzwzService call with a null parameter map inside a TaskManager pool
 * task through execute, and each Disposable goes into mDisposableSet. The methods share no fields,
 * so they can be called in any order. getInviteConfig is the only one without a separate failure
 * callback.
 */
package com.hz.wzsdk.ui.presenter.fission;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.fission.IFissionsInviteView;
import com.hz.wzsdk.ui.entity.fdd.FddSignStatusBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

/**
 * 裂变邀请
 */
public class FissionsInvitePresenter extends BasePresenter<IFissionsInviteView> {

    /**
     * 获取裂变活动配置
     */
    public void getInviteConfig() {
        // A transport failure, an error flag and a null parsed bean all end in
        // view.getInviteConfig(null). The view must read null as "no configuration".
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getInviteConfig(null);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    InviteConfigBean inviteConfigBean = resultBean.getJavaBean(InviteConfigBean.class);
                    // This null check makes a successful response that parses to nothing
                    // indistinguishable from a failure.
                    if (inviteConfigBean != null) {
                        view.getInviteConfig(inviteConfigBean);
                    } else {
                        view.getInviteConfig(null);
                    }
                } else {
                    view.getInviteConfig(null);
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).getInviteActConfig(HttpParamsUtil.getHttpParams(null)), observer);
            }
        });
    }


    /**
     * 获取顶部信息
     */
    public void getMultiFissionInfo() {
        // On success the parsed MultiFissionInfoBean goes to multiFissionInfo without a null
        // check. An error flag or failed call sends the message to multiFissionInfoFail.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.multiFissionInfoFail(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MultiFissionInfoBean multiFissionInfoBean = resultBean.getJavaBean(MultiFissionInfoBean.class);
                    view.multiFissionInfo(multiFissionInfoBean);
                } else {
                    view.multiFissionInfoFail(resultBean.getMsg());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).getMultiFissionInfo(HttpParamsUtil.getHttpParams(null)), observer);
            }
        });
    }

    /**
     * 获取法大大签约状态
     */
    public void getSignStatusById() {
        // The status lookup sends no arguments of its own. On success FddSignStatusBean goes to
        // fddSignStatus; otherwise the message goes to fddSignStatusFail.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.fddSignStatusFail(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    FddSignStatusBean fddSignStatusBean = resultBean.getJavaBean(FddSignStatusBean.class);
                    view.fddSignStatus(fddSignStatusBean);
                } else {
                    view.fddSignStatusFail(resultBean.getMsg());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).getSignStatusById(HttpParamsUtil.getHttpParams(null)), observer);
            }
        });
    }
}
