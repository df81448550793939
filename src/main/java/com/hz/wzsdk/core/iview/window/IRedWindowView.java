package com.hz.wzsdk.core.iview.window;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.window.RedFloatWindowBean;

public interface IRedWindowView extends IBaseView {
    void getRedInfoResult(RedFloatWindowBean bean);

    void addEventResult(boolean success);

    void getNoticeInfo(RewardNoticeBean bean, int circles);
}
