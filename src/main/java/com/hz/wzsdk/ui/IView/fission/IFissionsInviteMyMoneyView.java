/*
 * Declares a pair of view methods that receive multi-fission my-money data or a failure message.
 */
package com.hz.wzsdk.ui.IView.fission;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;

public interface IFissionsInviteMyMoneyView extends IBaseView {

    void multiFissionMyMoney(MultiFissionMyMoneyBean multiFissionMyMoneyBean);

    void multiFissionMyMoneyFail(String msg);

}
