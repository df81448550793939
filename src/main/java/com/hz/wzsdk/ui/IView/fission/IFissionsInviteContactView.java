/*
 * Declares a pair of view methods that receive multi-fission contact data or a failure message.
 */
package com.hz.wzsdk.ui.IView.fission;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionContactBean;

public interface IFissionsInviteContactView extends IBaseView {
    void multiFissionContact(MultiFissionContactBean multiFissionContactBean);

    void multiFissionContactFail(String msg);
}
