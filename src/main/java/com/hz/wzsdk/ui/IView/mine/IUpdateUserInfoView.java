/*
 * Success carries no data, and failure carries only a message text.
 */
package com.hz.wzsdk.ui.IView.mine;

import com.hz.wzsdk.common.base.IBaseView;

/**
 * 描述 更新用户信息
 */
public interface IUpdateUserInfoView extends IBaseView {
    void onUpdateResult();
    void onUpdateResultFailed(String msg);
}
