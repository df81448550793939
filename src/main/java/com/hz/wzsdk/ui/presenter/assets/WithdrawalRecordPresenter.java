/*
 * Loads one page of withdrawal records for a wallet type. The view gets the bean plus a flag that
 * is true whenever there is nothing to show. The request is built on TaskManager's thread pool
 * with a fixed page size, and the subscription goes into mDisposableSet.
 */
package com.hz.wzsdk.ui.presenter.assets;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.assets.IWithdrawalRecordView;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取提现记录
 */
public class WithdrawalRecordPresenter extends BasePresenter<IWithdrawalRecordView> {

    public void getWithdrawalRecord(int page,int walletType) {
        // The flag is false only when the bean is non-null and its list has at least one entry.
        // Example: a list of 3 gives (bean, false), an empty or null list gives (bean, true), and
        // a server error or transport failure gives (null, true).
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onWithdrawalRecordResult(null,true);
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
                    WithdrawalRecordListBean bean = result.getJavaBean(WithdrawalRecordListBean.class);
                    if (bean != null){
                        if (bean.getList() != null && bean.getList().size() > 0){
                            view.onWithdrawalRecordResult(bean,false);
                        }else {
                            view.onWithdrawalRecordResult(bean,true);
                        }
                    }else {
                        // bean is null here, so this passes null just like the error paths.
                        view.onWithdrawalRecordResult(bean,true);
                    }
                } else {
                    view.onWithdrawalRecordResult(null,true);
                }
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // page is sent unchanged as pageNum, and pageSize is fixed at 15 for every call.
                params.put("pageNum", page);
                params.put("pageSize", 15);
                params.put("walletType", walletType);
                execute(getService(HzwzService.class).getWithdrawalRecord(
                        HttpParamsUtil.getHttpParams(params)), observer);
            }
        });
    }
}
