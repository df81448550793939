/*
 * Pages through withdrawal records for the multi-level invite wallet. getMultiFissionWithdrawList
 * builds a CommonObserver that delivers either a parsed MultiFissionInviteWithdrawalListNewBean or
 * an error message to the view. It then assembles the query map on the TaskManager thread pool and
 * has execute subscribe the observer to HzwzService. The presenter keeps no paging state, so the
 * caller tracks pageNum and pageSize between calls.
 */
package com.hz.wzsdk.ui.presenter.fission;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.fission.IFissionsInviteWithdrawalListView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListNewBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class FissionsInviteWithdrawalListPresenter extends BasePresenter<IFissionsInviteWithdrawalListView> {

    public void getMultiFissionWithdrawList(String timeStart,int pageNum,int pageSize){

        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.multiFissionWithdrawalListFail(msg);
            }
            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                // A getError of false is success; the parsed list bean is passed on without a null
                // check.
                if (!bean.getError()){
                    MultiFissionInviteWithdrawalListNewBean javaBean = bean.getJavaBean(MultiFissionInviteWithdrawalListNewBean.class);
                    view.multiFissionWithdrawalList(javaBean);
                }else {
                    view.multiFissionWithdrawalListFail(bean.getMsg());
                }
            }
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Recorded in mDisposableSet so the presenter keeps a handle on the pending list
                // request.
                mDisposableSet.add(d);
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // For timeStart "t", pageNum 1 and pageSize 20 the map becomes endTime "t",
                // pageNum 1, pageSize 20 and walletType 2 before the common parameters are added.
                Map<String, Object> httpParams = new HashMap<>();
                // The timeStart argument is sent under the key endTime; the server only ever sees
                // that key name.
                httpParams.put("endTime",timeStart);
                httpParams.put("pageNum",pageNum);
                httpParams.put("pageSize",pageSize);
                // walletType is fixed at 2 for every call and does not depend on any argument.
                httpParams.put("walletType",2);
                execute(getService(HzwzService.class).getMultiFissionWithdrawList(HttpParamsUtil.getHttpParams(httpParams)),commonObserver);
            }
        });
    }
}
