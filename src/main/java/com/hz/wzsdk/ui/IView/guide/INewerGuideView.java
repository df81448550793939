/*
 * Declares view methods that receive newer-guide data to show or a failure message.
 */
package com.hz.wzsdk.ui.IView.guide;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.guide.NewerGuideBean;

public interface INewerGuideView extends IBaseView {
    void OnGuideShow(NewerGuideBean guideBean);
    void OnGuideShowFailed(String msg);
}
