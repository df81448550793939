/*
 * Declares view methods receiving the invite-share configuration and the general share
 * configuration; neither has a failure method.
 */
package com.hz.wzsdk.ui.IView.invite;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.ui.entity.invite.InviteShareConfigBean;

public interface IInviteShareView extends IBaseView {
    void getInviteShareConfig(InviteShareConfigBean inviteShareConfigBean);
    void getShareConfig(ShareConfigBean shareConfigBean);
}
