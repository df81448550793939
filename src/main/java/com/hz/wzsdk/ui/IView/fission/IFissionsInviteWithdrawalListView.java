/*
 * Declares a pair of view methods that receive a multi-fission withdrawal list bean or a failure
 * message.
 */
package com.hz.wzsdk.ui.IView.fission;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListNewBean;

public interface IFissionsInviteWithdrawalListView extends IBaseView {

    void multiFissionWithdrawalList(MultiFissionInviteWithdrawalListNewBean multiFissionInviteWithdrawalListt);

    void multiFissionWithdrawalListFail(String msg);
}
