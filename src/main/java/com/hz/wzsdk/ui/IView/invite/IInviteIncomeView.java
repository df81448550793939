/*
 * Declares view methods receiving the income summary, the income detail and the per-day statistics
 * beans; only one failure method, multiFissionFail, is declared for these three result methods.
 */
package com.hz.wzsdk.ui.IView.invite;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDayStatBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeDetailNewBean;

public interface IInviteIncomeView extends IBaseView {
    void multiFissionMyIncome(MultiFissionIncomeBean multiFissionIncomeBean);

    void multiFissionFail(String msg);

    void multiFissionMyIncomeDetail(MultiFissionIncomeDetailNewBean multiFissionIncomeDetailBean);

    void multiFissionMyIncomeDayStat(MultiFissionIncomeDayStatBean multiFissionIncomeDayStatBean);
}
