/*
 * Loads one page of data into a MyPushMessageBean for an IMyPushMessageView. noticeGetCfgMsg
 * prepares a CommonObserver that converts a successful ResultBean, then sends pageNum and pageSize
 * to CoreService through the HttpClient singleton on the TaskManager thread pool.
 */
package com.hz.wzsdk.ui.presenter.message;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.message.MyPushMessageBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.message.IMyPushMessageView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的推送消息
 */
public class MyPushMessagePresenter extends BasePresenter<IMyPushMessageView> {

    public void noticeGetCfgMsg(int pageNum, int pageSize) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onMyPushMessageFailed(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error-flagged response goes to onMyPushMessageFailed with the server message,
                // the same path a transport failure takes.
                if (!resultBean.getError()) {
                    MyPushMessageBean pushMessageBean = resultBean.getJavaBean(MyPushMessageBean.class);
                    view.onMyPushMessageSuccess(pushMessageBean);
                } else {
                    view.onMyPushMessageFailed(resultBean.getMsg());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Only the two paging values are sent; for example, (2, 10) requests pageNum=2 and
                // pageSize=10, and no other filter is added here.
                Map<String, Object> params = new HashMap<>();
                params.put("pageNum", pageNum);
                params.put("pageSize", pageSize);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).noticeGetCfgMsg(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }

}
