/*
 * Callbacks for a screen that loads users selectable for a message and then sends a push, each
 * request reported as success or as a failure text.
 */
package com.hz.wzsdk.ui.IView.message;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.message.MessageSelectUserBean;

/**
 * 描述 消息选中用户列表
 */
public interface IMessageSelectUserView extends IBaseView {
    void onMessageSuccess(MessageSelectUserBean bean);

    void onMessageFailed(String msg);

    void onMessagePushSuccess();

    void onMessagePushFailed(String msg);
}
