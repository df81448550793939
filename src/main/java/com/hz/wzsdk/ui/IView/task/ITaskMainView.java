/*
 * Callbacks for the main task screen: task lists and task progress, both flagged by loadMore, plus
 * reward claims, user info and school tabs. A reward failure carries an error code beside the
 * message. List failures also keep the loadMore flag, so a failed page request can be told apart
 * from a failed first load.
 */
package com.hz.wzsdk.ui.IView.task;

import com.hz.wzsdk.common.base.IBaseView;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.entity.task.TaskProcessBean;

public interface ITaskMainView extends IBaseView {

    void onTaskListResult(TaskMainBean data, boolean loadMore, boolean loadFail);
    void onTaskListResultFail(String msg, boolean loadMore);

    void onRewardSuccess(BonusResultBean data);
    void onRewardFail(String msg, String errCode);

    void onMineInfoResult(MineInfo data);

    void onTaskProcess(TaskProcessBean data, boolean loadMore);

    void OnSchoolTab(JwSchoolTabBean data);
    void OnSchoolTabFail(String msg);
    void onTaskProcessFail(String msg);
}
