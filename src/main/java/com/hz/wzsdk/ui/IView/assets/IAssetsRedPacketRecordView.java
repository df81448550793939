/*
 * Callback receiving red packet detail records, with whether the call was a load-more and the int
 * current supplied with it.
 */
package com.hz.wzsdk.ui.IView.assets;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.assets.AmountRedPacketDetailListBean;

public interface IAssetsRedPacketRecordView extends IBaseView {
    void onAmountRedPacketDetailList(AmountRedPacketDetailListBean bean, boolean isLoadMore, int current);
}
