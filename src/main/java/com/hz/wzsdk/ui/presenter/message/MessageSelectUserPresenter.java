/*
 * Lists candidate fans a notice can be sent to and pushes a notice to chosen members, reporting
 * both to an IMessageSelectUserView. Each method prepares a CommonObserver, then builds its
 * parameter map on the TaskManager thread pool and sends the request to CoreService through the
 * HttpClient singleton. The query result is converted into a MessageSelectUserBean, while the push
 * only reports success or the failure message. In both, a ResultBean with its error flag set is
 * treated like a transport failure.
 */
package com.hz.wzsdk.ui.presenter.message;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.message.MessageSelectUserBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.message.IMessageSelectUserView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息推送设置
 */
public class MessageSelectUserPresenter extends BasePresenter<IMessageSelectUserView> {


    /**
     * 获取商业资讯可选择用户
     */
    public void noticeQueryFans(int pageNum, int pageSize, int fansType, int queryId, String id) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onMessageFailed(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error-flagged response reaches onMessageFailed with the server message
                // instead of being parsed.
                if (!resultBean.getError()) {
                    MessageSelectUserBean messageSelectUserBean = resultBean.getJavaBean(MessageSelectUserBean.class);
                    view.onMessageSuccess(messageSelectUserBean);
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
                params.put("pageNum", pageNum);
                params.put("pageSize", pageSize);
                params.put("fansType", fansType);
                // A queryId of 0 leaves the key out of the request: queryId 0 sends only pageNum,
                // pageSize, fansType and id, while queryId 7 also adds queryId=7.
                if (queryId != 0) {
                    params.put("queryId", queryId);
                }
                // id is put unconditionally, so a null id is still placed in the map as a null
                // value.
                params.put("id", id);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).noticeQueryFans(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }

    /**
     * 原创内容发送消息
     *
     * @param id         业务ID，原创ID
     * @param memberIds  人员ID
     */
    public void noticePushMsg(String id, String memberIds) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onMessagePushFailed(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // Success carries no payload; only the error flag chooses between
                // onMessagePushSuccess and onMessagePushFailed with the server message.
                if (!resultBean.getError()) {
                    view.onMessagePushSuccess();
                } else {
                    view.onMessagePushFailed(resultBean.getMsg());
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
                // memberIds is a single string passed through unchanged, so the caller supplies
                // the member ids already combined into one value.
                params.put("memberIds",memberIds);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).noticePushMsg(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }
}
