/*
 * Loads one page of notice records for an IMessageView. noticeGetRecordMsg prepares a
 * CommonObserver that converts a successful ResultBean into a MessageBean. It then builds the
 * paging request on the TaskManager thread pool and sends it through the HttpClient singleton.
 */
package com.hz.wzsdk.ui.presenter.message;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.message.MessageBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.message.IMessageView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息
 */
public class MessagePresenter extends BasePresenter<IMessageView> {

    public void noticeGetRecordMsg(int pageNum, int pageSize, int recordType) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onMessageFailed(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response with its error flag set goes to onMessageFailed with the server
                // message, just like a transport failure, so the view sees a single failure path.
                if (!resultBean.getError()) {
                    MessageBean messageBean = resultBean.getJavaBean(MessageBean.class);
                    view.onMessageSuccess(messageBean);
                } else {
                    view.onMessageFailed(resultBean.getMsg());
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
                // All three values are sent as given; for example, (1, 20, 2) sends pageNum=1,
                // pageSize=20 and recordType=2, and no range check is done here.
                Map<String, Object> params = new HashMap<>();
                params.put("pageNum", pageNum);
                params.put("pageSize", pageSize);
                params.put("recordType", recordType);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).noticeGetRecordMsg(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }


}
