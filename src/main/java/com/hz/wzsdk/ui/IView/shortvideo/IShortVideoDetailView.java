/*
 * Callbacks for a short-video detail screen: task lists tagged with an int type, and per-item task
 * progress tagged with a position.
 */
package com.hz.wzsdk.ui.IView.shortvideo;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.home.TaskProcessDetailBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

public interface IShortVideoDetailView extends IBaseView {
    void onTaskListResult(TaskMainBean data, int type);
    void onTaskListResultFail(String msg);
    /**
     * The position is passed back on both success and failure, so the receiver can match the reply
     * to its request.
     */
    void onTaskProcessDetail(TaskProcessDetailBean data, int position);
    void onTaskProcessDetailFail(String msg, int position);
}
