/*
 * Callbacks for a push-message screen covering four requests: loading one message, cancelling a
 * push, sending a push, and uploading an image. Each request has its own success and failure
 * method, and preLoadImg also receives a path.
 */
package com.hz.wzsdk.ui.IView.message;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.message.MessageBean;

/**
 * 描述 推送消息
 */
public interface IPushMessageView extends IBaseView {
    void onMessageSuccess(MessageBean.MessageListBean bean);

    void onMessageFailed(String msg);

    void onMessageCancelPushSuccess();

    void onMessageCancelPushFailed(String msg);

    void onPushMessageSuccess();

    void onPushMessageFailed(String msg);

    void uploadSuccess(String path);

    void uploadFail(String msg);

    void preLoadImg(String path);
}
