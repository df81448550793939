/*
 * Callbacks for a withdrawal page: its user info and config or an error, and one result callback
 * that reports success or failure along with code, message, score, order id and whether a
 * confirmation record exists.
 */
package com.hz.wzsdk.ui.IView.assets;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;

public interface IWithdrawalView extends IBaseView {

    void onWithdrawalPageDataResult(MineInfo data, WithdrawalConfigBean cfgData);

    void onWithdrawalPageError();

    void onWithdrawalResult(boolean isSuccess, boolean hasConfirmRecord, String code, String message, double score, String withdrawalOrderId);

}
