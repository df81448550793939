/*
 * Requests the data behind the short-video recommendation screen: the task list and play-progress
 * reports. Both methods follow the same path. They build a CommonObserver, then on TaskManager's
 * thread pool fill a parameter map, wrap it with HttpParamsUtil.getHttpParams, and pass the
 * HzwzService call and the observer to execute. Task-list outcomes go to the inherited view,
 * report outcomes are not forwarded, and both observers add their Disposable to the inherited
 * mDisposableSet.
 */
package com.hz.wzsdk.ui.presenter.shortvideo;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.shortvideo.IShortVideoRecommendView;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ShortVideoRecommendPresenter
 * @Descriptions: 短视频推荐页请求数据
 */
public class ShortVideoRecommendPresenter extends BasePresenter<IShortVideoRecommendView> {

    /**
     * 获取任务列表数据
     *
     * @param isActivateFirstButton 0还没有激活  1已激活
     * @param openTaskButton        任务条item   值为每条数据索引
     */
    public void getTaskList(final int isActivateFirstButton, final int openTaskButton) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // The server's error flag is checked first; when it is set, the server message is
                // sent to onTaskListResultFail without parsing the body.
                if (!resultBean.getError()) {
                    TaskMainBean taskMainBean = resultBean.getJavaBean(TaskMainBean.class);
                    // A successful response that parses to no bean is still treated as a failure,
                    // and the view then receives a null message.
                    if (taskMainBean != null) {
                        // openTaskButton is never sent to the server, e.g. getTaskList(1, 4) sends
                        // isActivateFirstButton=1 and later calls onTaskListResult(bean, 4).
                        view.onTaskListResult(taskMainBean, openTaskButton);
                    } else {
                        view.onTaskListResultFail(null);
                    }
                } else {
                    view.onTaskListResultFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String failMessage) {
                super.onFail(failMessage);
                view.onTaskListResultFail(failMessage);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Adding the Disposable here puts this request in the presenter's shared set with
                // every other request it has started.
                mDisposableSet.add(disposable);
            }
        };
        // The observer already exists before the pool thread runs, so only map building and
        // execute happen off the calling thread.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("isActivateFirstButton", isActivateFirstButton);
                execute(getService(HzwzService.class).getTaskList(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }



    /**
     * 短视频上报
     * @param shortplayId 视频ID
     * @param title 视频名称
     * @param categoryName 一级分类名称
     * @param status          上报状态    0 开始播放 1 播放完成
     * @param currentCount 播放时长
     * @param totalCount 视频总时长
     * @param countType 播放形式 0 信息流 1 激励视频
     */
    public void shortVideoReport(final long shortplayId, final String title ,final String categoryName,
                                 final int status,
                                 final int currentCount,
                                 final int totalCount,
                                 final int countType) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                // The report's result only reaches the superclass, and neither outcome calls back
                // into the view.
                super.onSuccess(resultBean);
            }

            @Override
            public void onFail(String failMessage) {
                super.onFail(failMessage);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                mDisposableSet.add(disposable);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // shortplayId is boxed to Long; status, currentCount, totalCount and countType are
                // boxed to Integer, with status 0 for start and 1 for completion per the method's
                // own documentation.
                params.put("shortplayId", shortplayId);
                params.put("title", title);
                params.put("categoryName", categoryName);
                params.put("status", status);
                params.put("currentCount", currentCount);
                params.put("totalCount", totalCount);
                params.put("countType", countType);
                execute(getService(HzwzService.class).shortVideoReport(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }

}
