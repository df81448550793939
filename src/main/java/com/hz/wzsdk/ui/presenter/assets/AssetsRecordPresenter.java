/*
 * Fetches paged fund records for an IAssetsRecordView through the getAmountDetail endpoint.
 * getDetailList sends filters and a page position chosen by the caller, while getShowIncome always
 * asks for a fixed first page. Both report through onAmountDetailResult, where a null bean paired
 * with true means nothing usable arrived. Requests run on TaskManager's thread pool, and each
 * subscription goes into the inherited mDisposableSet.
 */
package com.hz.wzsdk.ui.presenter.assets;

import android.util.Log;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.assets.IAssetsRecordView;
import com.hz.wzsdk.ui.entity.assets.AmountDetailListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AssetsRecordPresenter extends BasePresenter<IAssetsRecordView> {

    /**
     * The parameter map is built on the calling thread before the pool task starts, and type is
     * always sent as 0 beside the five caller values. Example: getDetailList(20, 1, 0, 2, 1) sends
     * pageSize 20, pageNum 1, fundType 0, currencyType 2, groupType 1 and type 0.
     */
    public void getDetailList(int pageSize, int pageNum,int fundType,int currencyType,int groupType) {
        Map<String, Object> params = new HashMap<>();
        params.put("currencyType",currencyType);
        params.put("fundType",fundType);
        params.put("type",0);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        params.put("groupType",groupType);
        Log.e("pgaipc669",params+"");

        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                // A network failure, an error flag and an empty page all end in the same (null,
                // true) call, so the view cannot tell them apart from the arguments.
                view.onAmountDetailResult(null,true);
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
                    AmountDetailListBean data = resultBean.getJavaBean(AmountDetailListBean.class);
                    // Only a page with at least one entry reaches the view with false. A null
                    // bean, a null list or a list of size zero is reported as (null, true).
                    if(data!=null && data.getList()!=null && data.getList().size()>0){
                        view.onAmountDetailResult(data,false);
                    }else{
                        view.onAmountDetailResult(null,true);
                    }
                }else{
                    view.onAmountDetailResult(null,true);
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).getAmountDetail(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }

    public void getShowIncome() {

        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                view.onAmountDetailResult(null,true);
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
                    AmountDetailListBean data = resultBean.getJavaBean(AmountDetailListBean.class);
                    // Only the bean itself is null-checked here, so a response with an empty list
                    // still reaches the view as (data, false), unlike in getDetailList.
                    if(data!=null){
                        view.onAmountDetailResult(data,false);
                    }else{
                        view.onAmountDetailResult(null,true);
                    }
                }else{
                    view.onAmountDetailResult(null,true);
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The request is fixed: currencyType 2, fundType 0, and the first page of 10. No
                // type or groupType key is sent, unlike in getDetailList.
                Map<String, Object> params = new HashMap<>();
                params.put("currencyType",2);
                params.put("fundType",0);
                params.put("pageNum",1);
                params.put("pageSize",10);
                execute(getService(HzwzService.class).getAmountDetail(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }

}
