/*
 * Loads a single withdrawal record for the multi-level invite screen.
 * getMultiFissionWithdrawDetail prepares a CommonObserver that turns the server result into either
 * a parsed MultiFissionInviteWithdrawalDetailBean or a failure message for the view. It then, on
 * the TaskManager thread pool, wraps withdrawId in the common HTTP parameters and lets execute
 * subscribe the observer to the HzwzService request.
 */
package com.hz.wzsdk.ui.presenter.fission;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.fission.IFissionsInviteWithdrawalDetailView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalDetailBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class FissionsInviteWithdrawalDetailPresenter extends BasePresenter<IFissionsInviteWithdrawalDetailView> {

    public void getMultiFissionWithdrawDetail(String withdrawId){

        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.multiFissionWithdrawalDetailFail(msg);
            }
            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                // A getError of false marks success; the parsed bean is forwarded without a null
                // check, so the view receives whatever getJavaBean returns.
                if (!bean.getError()){
                    MultiFissionInviteWithdrawalDetailBean javaBean = bean.getJavaBean(MultiFissionInviteWithdrawalDetailBean.class);
                    view.multiFissionWithdrawalDetail(javaBean);
                }else {
                    view.multiFissionWithdrawalDetailFail(bean.getMsg());
                }
            }
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription is stored in the presenter's mDisposableSet so the presenter
                // holds a handle on this pending request.
                mDisposableSet.add(d);
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> httpParams = new HashMap<>();
                // withdrawId is put exactly as given; HashMap accepts null values, so a null id
                // still reaches HttpParamsUtil.getHttpParams.
                httpParams.put("withdrawId",withdrawId);
                execute(getService(HzwzService.class).getMultiFissionIncomeWithdrawDetail(HttpParamsUtil.getHttpParams(httpParams)),commonObserver);
            }
        });
    }
}
