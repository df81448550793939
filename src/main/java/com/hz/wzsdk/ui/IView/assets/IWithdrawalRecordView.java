package com.hz.wzsdk.ui.IView.assets;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;

public interface IWithdrawalRecordView extends IBaseView {

    /**
     * isLastPage is true when no (further) records came back.
     */
    void onWithdrawalRecordResult(WithdrawalRecordListBean data, boolean isLastPage);
}
