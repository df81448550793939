package com.hz.wzsdk.ui.IView.assets;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.assets.AmountDetailListBean;

public interface IAssetsRecordView extends IBaseView {

    /**
     * isFail is true for a failed or empty reply; data is then null.
     */
    void onAmountDetailResult(AmountDetailListBean data, boolean isFail);
}
