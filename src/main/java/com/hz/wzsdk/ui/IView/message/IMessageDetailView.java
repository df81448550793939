/*
 * Callbacks a message-detail screen implements. One pair reports whether a single message's
 * details loaded, the other whether cancelling its push succeeded, and each failure carries a
 * text.
 */
package com.hz.wzsdk.ui.IView.message;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.message.MessageBean;

/**
 * 描述 消息详情view
 */
public interface IMessageDetailView extends IBaseView {
    /**
     * 消息详情获取成功
     */
    void onMessageSuccess(MessageBean.MessageListBean bean);

    /**
     * 消息详情获取失败
     */
    void onMessageFailed(String msg);

    void onMessageCancelPushSuccess();

    void onMessageCancelPushFailed(String msg);
}
