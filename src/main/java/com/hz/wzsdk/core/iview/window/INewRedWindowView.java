package com.hz.wzsdk.core.iview.window;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.window.SuspendInfo;

public interface INewRedWindowView extends IBaseView {
    /**
     * Float config, or null when the request failed.
     */
    void getSuspendInfo(SuspendInfo suspendInfo);
}
