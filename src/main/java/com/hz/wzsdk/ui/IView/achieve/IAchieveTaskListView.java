/*
 * Callbacks a screen implements to get the achievement task list and the outcome of claiming a
 * task reward, each as a bean on success or a message on failure.
 */
package com.hz.wzsdk.ui.IView.achieve;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskListBean;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskRewardBean;

public interface IAchieveTaskListView extends IBaseView {

    void onAchieveTaskSuccess(AchieveTaskListBean bean);

    void onAchieveTaskFailed(String message);

    void onAchieveTaskRewardSuccess(AchieveTaskRewardBean bean);

    void onAchieveTaskRewardFailed(String message);

}
