/*
 * Loads the withdrawal records that still await confirmation and passes them to the view.
 * withdrawUnConfirmList sends only the common HTTP params, builds the request on TaskManager's
 * thread pool, and adds the subscription to mDisposableSet.
 */
package com.hz.wzsdk.ui.presenter.assets;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.assets.IWithdrawalConfirmRecordView;
import com.hz.wzsdk.ui.entity.assets.WithdrawalConfirmRecordListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

/**
 * 获取待确认记录
 */
public class WithdrawalConfirmRecordPresenter extends BasePresenter<IWithdrawalConfirmRecordView> {

    public void withdrawUnConfirmList() {
        // Transport failure and server error both end in onWithdrawalConfirmRecordResultFail,
        // carrying the observer's message or the server's message respectively.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onWithdrawalConfirmRecordResultFail(msg);
            }

            @Override
            public void onSubscribe(Disposable e) {
                super.onSubscribe(e);
                mDisposableSet.add(e);
            }

            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                if (!result.getError()) {
                    WithdrawalConfirmRecordListBean bean = result.getJavaBean(WithdrawalConfirmRecordListBean.class);
                    // Success is decided by getError alone; the bean is passed on as returned by
                    // getJavaBean.
                    view.onWithdrawalConfirmRecordResult(bean);
                } else {
                    view.onWithdrawalConfirmRecordResultFail(result.getMsg());
                }
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).withdrawUnConfirmList(
                        HttpParamsUtil.getHttpParams()
                ), observer);
            }
        });
    }
}
