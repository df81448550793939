/*
 * Declares view methods for two separate loads, promotion data and fans data, each with its own
 * success and failure method.
 */
package com.hz.wzsdk.ui.IView.fission;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionFansBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionPromotionBean;

public interface IFissionsPromotionView extends IBaseView {

    void myPromotionSuccess(MultiFissionPromotionBean promotionBean);

    void myPromotionFail(String msg);

    void myFansSuccess(MultiFissionFansBean fansBean);

    void myFansFail(String msg);

}
