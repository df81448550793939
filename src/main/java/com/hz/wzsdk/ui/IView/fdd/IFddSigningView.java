/*
 * Declares success and failure view methods for obtaining a signing URL and for requesting an SMS
 * code.
 */
package com.hz.wzsdk.ui.IView.fdd;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.fdd.FddSignUrlBean;

public interface IFddSigningView extends IBaseView {
    void fddSignUrl(FddSignUrlBean fddSignUrlBean);
    void fddSignUrlFail(String msg);

    void getSmsCodeSuccess();
    void getSmsCodeFail(String msg);
}
