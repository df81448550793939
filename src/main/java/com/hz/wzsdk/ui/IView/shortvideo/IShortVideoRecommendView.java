/*
 * Callbacks that deliver a task list tagged with an int type, or a failure text.
 */
package com.hz.wzsdk.ui.IView.shortvideo;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

public interface IShortVideoRecommendView extends IBaseView {
    void onTaskListResult(TaskMainBean data, int type);
    void onTaskListResultFail(String msg);
}
