/*
 * Declares view methods for a system message list and a single message detail, whose bean is the
 * list bean's nested type.
 */
package com.hz.wzsdk.ui.IView.im;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.im.IMSystemMessageBean;

public interface IIMSystemMessageView extends IBaseView {

    //列表
    void onMessageSuccess(IMSystemMessageBean bean);
    void onMessageFailed(String msg);

    //详情
    void onMessageDetailSuccess(IMSystemMessageBean.IMSystemMessageListBean bean);
    void onMessageDetailFailed(String msg);

}
