/*
 * Loads paged red-packet records for an IAssetsRedPacketRecordView: records received and records
 * sent. Each method builds its parameter map on the calling thread. It then issues the request on
 * TaskManager's thread pool with a CommonObserver. The observer forwards the parsed
 * AmountRedPacketDetailListBean, or null with true when there is nothing to show. The caller's
 * fundType is never put in the request and is only echoed back in every view callback.
 * Subscriptions are stored in the inherited mDisposableSet.
 */
package com.hz.wzsdk.ui.presenter.assets;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.assets.IAssetsRedPacketRecordView;
import com.hz.wzsdk.ui.entity.assets.AmountRedPacketDetailListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AssetsRedPacketRecordPresenter extends BasePresenter<IAssetsRedPacketRecordView> {

    /**
     * Sends pageNum, pageSize and groupType. For example, receiveRecordList(10, 3, 1, 2) asks for
     * page 3 of 10 records with groupType 1 and reports every outcome with fundType 2.
     */
    public void receiveRecordList(int pageSize, int pageNum,int groupType,int fundType) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("groupType",groupType);
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                // Failure passes the same fundType as success, so the view receives it on every
                // path.
                view.onAmountRedPacketDetailList(null,true,fundType);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    AmountRedPacketDetailListBean data = resultBean.getJavaBean(AmountRedPacketDetailListBean.class);
                    // Only a page with at least one entry is passed on with false. A null bean, a
                    // null list or a list of size zero is reported as (null, true), just like a
                    // failed request.
                    if(data!=null && data.getList()!=null && data.getList().size()>0){
                        view.onAmountRedPacketDetailList(data,false,fundType);
                    }else{
                        view.onAmountRedPacketDetailList(null,true,fundType);
                    }
                }else{
                    view.onAmountRedPacketDetailList(null,true,fundType);
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).receiveRecordList(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }

    /**
     * Works like receiveRecordList, but calls the sendRecordList endpoint and adds walletType to
     * the request. fundType is again used only in the callbacks.
     */
    public void sendRecordList(int pageSize, int pageNum,int groupType,int walletType,int fundType) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("groupType",groupType);
        params.put("walletType",walletType);
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                view.onAmountRedPacketDetailList(null,true,fundType);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    AmountRedPacketDetailListBean data = resultBean.getJavaBean(AmountRedPacketDetailListBean.class);
                    if(data!=null && data.getList()!=null && data.getList().size()>0){
                        view.onAmountRedPacketDetailList(data,false,fundType);
                    }else{
                        view.onAmountRedPacketDetailList(null,true,fundType);
                    }
                }else{
                    view.onAmountRedPacketDetailList(null,true,fundType);
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The params map was filled before the pool task was queued, and this task only
                // reads it.
                execute(getService(HzwzService.class).sendRecordList(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }
}
