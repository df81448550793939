/*
 * A single callback reporting whether unregistering is allowed, with an explanatory message.
 */
package com.hz.wzsdk.ui.IView.setting;

import com.hz.wzsdk.common.base.IBaseView;

/**
 * 描述 注销页
 */
public interface IUnregisterView extends IBaseView {
    void onUnregisterResult(boolean canUnregister, String msg);
}
