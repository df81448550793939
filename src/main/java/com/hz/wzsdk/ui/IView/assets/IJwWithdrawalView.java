/*
 * Callbacks for a withdrawal screen: page data with its config or a bare error, the outcome of a
 * withdrawal (an order id and result on success, a code and message on failure), and
 * applied-withdrawal details with a load-more flag or an error message.
 */
package com.hz.wzsdk.ui.IView.assets;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.ui.entity.fission.FissionApplyWithdrawBean;
import com.hz.wzsdk.ui.entity.fission.FissionWithdrawResultBean;

public interface IJwWithdrawalView extends IBaseView {

    void onWithdrawalPageDataResult(MineInfo data, WithdrawalConfigBean cfgData);

    void onWithdrawalPageError();

    void withdrawFail(String code, String message);

    void withdrawSuccess(int orderId, FissionWithdrawResultBean result);

    void applyWithdrawDetail(FissionApplyWithdrawBean bean, boolean isLoadMore);

    void applyWithdrawDetailFail(String msg);


}
