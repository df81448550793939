/*
 * Presenter for an ILeaderRewardView that loads the invite activity config and the multi-fission
 * info from HzwzService. Each method first builds its CommonObserver on the calling thread, then
 * runs the request on the TaskManager thread pool with only the common HTTP parameters. Each
 * subscription is added to mDisposableSet. The config request reports every kind of failure as a
 * null config, while the fission request reports failures through a separate callback that carries
 * a message.
 */
package com.hz.wzsdk.ui.presenter.common;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.common.ILeaderRewardView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

public class LeaderRewardPresenter extends BasePresenter<ILeaderRewardView> {

    public LeaderRewardPresenter() {
    }


    public void getInviteConfig() {

        // The observer is created outside the Runnable and captured by it, so it must be
        // effectively final; the Runnable only starts the request.
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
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
                if (!bean.getError()) {
                    InviteConfigBean inviteConfigBean = bean.getJavaBean(InviteConfigBean.class);
                    if (inviteConfigBean != null) {
                        view.getInviteConfig(inviteConfigBean);
                        return;
                    }
                }
                // This one call covers both a server error flag and a payload that does not parse,
                // so the view cannot tell them apart from a transport failure, which also passes
                // null.
                view.getInviteConfig(null);
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).getInviteActConfig(HttpParamsUtil.getHttpParams(null)), observer);
            }
        });
    }

    public void getMultiFissionInfo() {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.multiFissionInfoFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                if (!bean.getError()) {
                    MultiFissionInfoBean mBean = bean.getJavaBean(MultiFissionInfoBean.class);
                    // On success the parsed bean is passed on as is, even if parsing yields
                    // nothing. Only the error flag and transport failures go to
                    // multiFissionInfoFail.
                    view.multiFissionInfo(mBean);
                } else {
                    view.multiFissionInfoFail(bean.getMsg());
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
}
