/*
 * Loads paged system notifications and single-notification details for an IIMSystemMessageView.
 * Each public method builds a CommonObserver, then posts a Runnable to the TaskManager thread
 * pool. That Runnable assembles a parameter map, wraps it with HttpParamsUtil.getHttpParams and
 * issues a CoreService request through HttpClient.INSTANCE rather than the inherited execute
 * helper. List results arrive as IMSystemMessageBean through onMessageSuccess, and a detail
 * arrives as the nested IMSystemMessageListBean through onMessageDetailSuccess. Errors flagged in
 * the ResultBean and onFail both deliver a message to the matching failure callback.
 */
package com.hz.wzsdk.ui.presenter.im;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.im.IMSystemMessageBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.im.IIMSystemMessageView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统通知
 */
public class IMSystemMessagePresenter extends BasePresenter<IIMSystemMessageView> {

    /**
     * pageNum and pageSize are forwarded unchanged under keys of the same names and are not
     * range-checked here, so pageNum 1 with pageSize 20 sends exactly those values.
     */
    public void getSystemMessage(final int pageNum, final int pageSize) {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onMessageFailed(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    IMSystemMessageBean imSystemMessageBean = resultBean.getJavaBean(IMSystemMessageBean.class);
                    view.onMessageSuccess(imSystemMessageBean);
                } else {
                    String msg = resultBean.getMsg();
                    view.onMessageFailed(msg);
                }
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("pageNum", pageNum);
                params.put("pageSize", pageSize);
                Map<String, Object> httpParams = HttpParamsUtil.getHttpParams(params);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).systemMessage(httpParams), commonObserver);
            }
        });
    }

    public void getSystemMessageDetail(final String id) {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onMessageDetailFailed(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // The detail response is parsed as the nested list-item type rather than the
                    // page bean IMSystemMessageBean that getSystemMessage uses.
                    IMSystemMessageBean.IMSystemMessageListBean detailBean = resultBean.getJavaBean(IMSystemMessageBean.IMSystemMessageListBean.class);
                    view.onMessageDetailSuccess(detailBean);
                } else {
                    String msg = resultBean.getMsg();
                    view.onMessageDetailFailed(msg);
                }
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // The id arrives as a String but is sent as an Integer, so "42" becomes 42. A
                // non-numeric or empty id makes Integer.parseInt throw on the pool thread before
                // any request is made, and then neither detail callback fires.
                params.put("id", Integer.parseInt(id));
                Map<String, Object> httpParams = HttpParamsUtil.getHttpParams(params);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).systemMessageDetail(httpParams), commonObserver);
            }
        });
    }

}
