/*
 * Declares view methods for multi-fission info and for signing status, each with its own failure
 * method, while the invite configuration has no failure counterpart.
 */
package com.hz.wzsdk.ui.IView.fission;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.fdd.FddSignStatusBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

/**
 * Describe : 裂变分享邀请
 */
public interface IFissionsInviteView extends IBaseView {

    void multiFissionInfo(MultiFissionInfoBean multiFissionInfoBean);

    void multiFissionInfoFail(String msg);

    void fddSignStatus(FddSignStatusBean fddSignStatusBean);

    void fddSignStatusFail(String msg);

    void getInviteConfig(InviteConfigBean inviteConfigBean);

}
