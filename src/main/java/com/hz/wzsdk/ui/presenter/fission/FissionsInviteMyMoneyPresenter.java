/*
 * Fetches the member's wallet balance for the invite-progress wallet screen. A thread-pool task
 * runs getMultiFissionWithdrawMyWallet, passing null as the parameter map to HttpParamsUtil. The
 * observer stores its Disposable in mDisposableSet. When getError() is false, it parses the body
 * into MultiFissionMyMoneyBean for multiFissionMyMoney; an error flag or failed call goes to
 * multiFissionMyMoneyFail.
 */
package com.hz.wzsdk.ui.presenter.fission;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.fission.IFissionsInviteMyMoneyView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

/**
 * 裂变邀请 -- 邀请进度的 我的钱包 界面
 */
public class FissionsInviteMyMoneyPresenter extends BasePresenter<IFissionsInviteMyMoneyView> {

    /**
     * 获取我的钱包余额信息
     */
    public void getMultiFissionWithdrawMyWallet() {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.multiFissionMyMoneyFail(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Only the getError() flag decides between the two callbacks. The parsed bean
                // reaches the view without a null check.
                if (!resultBean.getError()) {
                    MultiFissionMyMoneyBean multiFissionCashBean =
                            resultBean.getJavaBean(MultiFissionMyMoneyBean.class);
                    view.multiFissionMyMoney(multiFissionCashBean);
                } else {
                    view.multiFissionMyMoneyFail(resultBean.getMsg());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The observer was created on the caller's thread, while the service call itself
                // is built inside the pool task.
                execute(getService(HzwzService.class)
                        .getMultiFissionWithdrawMyWallet(HttpParamsUtil.getHttpParams(null)), observer);
            }
        });
    }
}
