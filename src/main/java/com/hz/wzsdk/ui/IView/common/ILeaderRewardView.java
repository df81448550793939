/*
 * Declares view methods that receive the invite configuration and multi-fission info, with a
 * failure method only for the info.
 */
package com.hz.wzsdk.ui.IView.common;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

public interface ILeaderRewardView extends IBaseView {
    void getInviteConfig(InviteConfigBean configBean);
    void multiFissionInfo(MultiFissionInfoBean infoBean);
    void multiFissionInfoFail(String msg);
}
