/*
 * Callbacks that deliver the withdrawal confirmation record list, or a message when it cannot be
 * loaded.
 */
package com.hz.wzsdk.ui.IView.assets;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.assets.WithdrawalConfirmRecordListBean;

public interface IWithdrawalConfirmRecordView extends IBaseView {

    void onWithdrawalConfirmRecordResult(WithdrawalConfirmRecordListBean data);

    void onWithdrawalConfirmRecordResultFail(String message);
}
