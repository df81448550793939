/*
 * Declares view methods receiving my-money data or its failure message, and the share and invite
 * configurations, which have no failure methods.
 */
package com.hz.wzsdk.ui.IView.invite;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;

/**
 * Describe : 全民邀请
 */
public interface IInviteView extends IBaseView {

    void multiFissionMyMoney(MultiFissionMyMoneyBean multiFissionMyMoneyBean);

    void multiFissionMyMoneyFail(String msg);

    void getShareConfig(ShareConfigBean shareConfigBean);

    void getInviteConfig(InviteConfigBean inviteConfigBean);

}
