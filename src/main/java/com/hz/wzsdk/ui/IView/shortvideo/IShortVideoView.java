/*
 * Callbacks for a short-video screen covering categories, the video list, and a task list tagged
 * with an int type. Each of these three requests has its own success and failure method.
 */
package com.hz.wzsdk.ui.IView.shortvideo;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoCategoryBean;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoListBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;

public interface IShortVideoView extends IBaseView {
    void onShortVideoCategoryResult(ShortVideoCategoryBean data);
    void onShortVideoCategoryFail(String msg);
    void onShortVideoListResult(ShortVideoListBean data);
    void onShortVideoListFail(String msg);
    void onTaskListResult(TaskMainBean data, int type);
    void onTaskListResultFail(String msg);
}
