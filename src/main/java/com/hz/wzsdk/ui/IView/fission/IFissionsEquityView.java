/*
 * Declares view methods that receive equity data or its failure message, plus the invite
 * configuration, which has no failure counterpart.
 */
package com.hz.wzsdk.ui.IView.fission;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionEquityBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

public interface IFissionsEquityView extends IBaseView {
    void myEquitySuccess(MultiFissionEquityBean equityBean);
    void myEquityFail(String msg);
    void getInviteConfig(InviteConfigBean inviteConfigBean);
}
