package com.hz.wzsdk.ui.IView.invite;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.invite.InviteRecordPriceListBean;

public interface IInviteRewardView extends IBaseView {

    /**
     * isFail is true for a failed or empty reply; data is then null.
     */
    void getInviteRewardDetails(InviteRecordPriceListBean data, boolean isFail);
}
