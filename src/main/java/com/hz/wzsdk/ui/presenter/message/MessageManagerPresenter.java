/*
 * Fetches a notice configuration detail and cancels a notice push, reporting both to an
 * IMessageDetailView. Each method prepares a CommonObserver, then sends a request with a single
 * "id" parameter to CoreService on the TaskManager thread pool through the inherited execute and
 * getService. The detail call converts the result into a MessageBean.MessageListBean, while the
 * cancel call only signals success or a failure message. Both treat a ResultBean whose error flag
 * is set the same way as a transport failure.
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
 * 消息推送设置
 */
public class MessageManagerPresenter extends BasePresenter<IMessageDetailView> {

    /**
     * 获取个人发布/商业资讯详情推送
     */
    public void noticeGetCfgDetail(String recordId) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onMessageFailed(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);

                // The configuration detail is parsed into the same MessageListBean type that
                // MessageDetailPresenter uses for record details, so the view's onMessageSuccess
                // serves both.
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

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // The recordId argument is sent under the key "id", the same key
                // noticeCancelPushMsg uses.
                params.put("id", recordId);
                execute(getService(CoreService.class).noticeGetCfgDetail(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }

    /**
     * 取消推送
     *
     * @param id 个人发布/商业资讯ID
     */
    public void noticeCancelPushMsg(String id) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onMessageCancelPushFailed(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // No payload is read on success; only the error flag decides between
                // onMessageCancelPushSuccess and onMessageCancelPushFailed with the server
                // message.
                if (!resultBean.getError()) {
                    view.onMessageCancelPushSuccess();
                } else {
                    view.onMessageCancelPushFailed(resultBean.getMsg());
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
                Map<String, Object> params = new HashMap<>();
                params.put("id", id);
                execute(getService(CoreService.class).noticeCancelPushMsg(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }


}
