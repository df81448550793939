/*
 * Callbacks for the withdrawal configuration request: the config bean on success, a message on
 * failure.
 */
package com.hz.wzsdk.ui.IView.assets;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;

public interface IWithdrawalMainView extends IBaseView {

    void onWithdrawalCfgResult(WithdrawalConfigBean bean);

    void onWithdrawalCfgFailed(String message);
}
