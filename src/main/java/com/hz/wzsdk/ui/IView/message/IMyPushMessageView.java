/*
 * Callbacks that deliver a MyPushMessageBean result, or a failure text when that request fails.
 */
package com.hz.wzsdk.ui.IView.message;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.message.MyPushMessageBean;

public interface IMyPushMessageView extends IBaseView {
    void onMyPushMessageSuccess(MyPushMessageBean bean);
    void onMyPushMessageFailed(String msg);
}
