/*
 * Declares paired success and failure view methods for a rec-app matrix and an achieve task list.
 */
package com.hz.wzsdk.ui.IView.lookaround;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MatrixBean;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskListBean;

public interface ILookAroundView extends IBaseView {
    void onRecAppMatrixSuccess(MatrixBean bean);
    void onRecAppMatrixFail(String msg);
    void onAchieveTaskSuccess(AchieveTaskListBean achieveTaskListBean);
    void onAchieveTaskFailed(String msg);
}
