/*
 * Callbacks that deliver a whole message list, or a failure text when loading it fails.
 */
package com.hz.wzsdk.ui.IView.message;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.message.MessageBean;

/**
 * 描述 消息列表
 */
public interface IMessageView extends IBaseView {
    void onMessageSuccess(MessageBean bean);
    void onMessageFailed(String msg);
}
