/*
 * Callbacks for a logoff page. It receives a LogoffBean result and a bare flag saying whether
 * cancelling is allowed. It also gets success and failure pairs for user-guide, IM-reminder and
 * invite-rank data.
 */
package com.hz.wzsdk.ui.IView.mine;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.LogoffBean;
import com.hz.wzsdk.ui.entity.im.IMRemindBean;
import com.hz.wzsdk.ui.entity.invite.InviteRankBean;
import com.hz.wzsdk.ui.entity.mine.UserGuideBean;

/**
 * 描述 注销页
 */
public interface ILogoffView extends IBaseView {
    void onResult(LogoffBean bean);
    void cancelStatus(boolean canCancel);
    void userGuideSuccess(UserGuideBean bean);
    void userGuideFail(String msg);

    void imRemindSuccess(IMRemindBean entity);

    void imRemindFail(String msg);

    void rankResultSuccess(InviteRankBean entity);

    void rankResultFail(String msg);
}
