/*
 * Loads the detail of one notice record and reports that record as read, both keyed by the same
 * record id sent as the "id" parameter. Each method builds a CommonObserver and then runs the
 * request on the TaskManager thread pool through the inherited execute and getService. The detail
 * call turns the ResultBean into a MessageBean.MessageListBean for IMessageDetailView. The read
 * report ignores the outcome and tells the view nothing.
 */
package com.hz.wzsdk.ui.presenter.message;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.message.MessageBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.message.IMessageDetailView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人发布/商业资讯详情推送
 */
public class MessageDetailPresenter extends BasePresenter<IMessageDetailView> {

    /**
     * @param recordId 消息记录Id
     */
    public void noticeGetRecordDetail(String recordId) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onMessageFailed(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);

                // A delivered response with its error flag set is reported through onMessageFailed
                // with the server message, the same callback used for transport failures.
                if (!resultBean.getError()) {
                    MessageBean.MessageListBean messageBean = resultBean.getJavaBean(MessageBean.MessageListBean.class);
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

        // The map is built on the pool thread from the recordId captured at call time; a null id
        // is still put under "id", since HashMap accepts null values.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("id", recordId);
                execute(getService(CoreService.class).noticeGetRecordDetail(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }

    /**
     * 个人发布/商业资讯已读上报接口
     *
     * @param recordId 消息记录Id
     */
    public void noticeReportRead(String recordId) {
        // Each override here only calls the base class, so a failed read report is not surfaced to
        // the view and the caller gets no completion signal.
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("id", recordId);
                execute(getService(CoreService.class).noticeReportRead(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }


}
