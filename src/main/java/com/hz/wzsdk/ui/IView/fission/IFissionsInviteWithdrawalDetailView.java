/*
 * Declares a pair of view methods that receive a multi-fission withdrawal detail bean or a failure
 * message.
 */
package com.hz.wzsdk.ui.IView.fission;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalDetailBean;

public interface IFissionsInviteWithdrawalDetailView extends IBaseView {
    void multiFissionWithdrawalDetail(MultiFissionInviteWithdrawalDetailBean withdrawalListBean);

    void multiFissionWithdrawalDetailFail(String msg);
}
