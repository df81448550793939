/*
 * Fetches task progress details and the task list from HzwzService for an IVideoView. Each public
 * method first builds a CommonObserver that routes the outcome to the view. It then posts a
 * Runnable to the TaskManager thread pool. That Runnable puts the method's single int argument
 * into a map, turns the map into request parameters with HttpParamsUtil and hands the service call
 * plus the observer to execute. Two kinds of failure reach the view's fail callback: a request
 * failure through onFail, and a response whose error flag is set.
 */
package com.hz.wzsdk.ui.presenter.video;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.home.TaskProcessDetailBean;
import com.hz.wzsdk.ui.IView.video.IVideoView;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class VideoPresenter extends BasePresenter<IVideoView> {
    /**
     * 获取任务结果
     */
    public void getProgress(int processSource) {
        // The observer is built on the calling thread and only captured by the Runnable.
        // processSource is passed back in every callback, success or failure, so the view can tell
        // which progress request answered.
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onTaskProcessDetailFail(msg, processSource);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each subscription's Disposable is added to mDisposableSet from BasePresenter,
                // which holds the requests this presenter has started.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                // A set error flag sends bean.getMsg() to the fail path. Only a response without
                // the flag is converted to TaskProcessDetailBean.
                if (!bean.getError()) {
                    TaskProcessDetailBean javaBean = bean.getJavaBean(TaskProcessDetailBean.class);
                    view.onTaskProcessDetail(javaBean, processSource);
                } else {
                    view.onTaskProcessDetailFail(bean.getMsg(), processSource);
                }
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("processSource", processSource);
                // Runs on the pool thread. processSource is the only entry placed in the map
                // before HttpParamsUtil.getHttpParams builds the parameters.
                execute(getService(HzwzService.class).getTaskProcessDetail(HttpParamsUtil.getHttpParams(map)), commonObserver);
            }
        });
    }

    /**
     * Requests the task list. isActivateFirstButton is sent as a parameter and handed back
     * unchanged with a successful result.
     */
    public void getTaskList(int isActivateFirstButton) {
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean bean) {
                super.onSuccess(bean);
                if (!bean.getError()) {
                    TaskMainBean javaBean = bean.getJavaBean(TaskMainBean.class);
                    // A response without error whose payload does not convert to TaskMainBean is
                    // still reported as a failure, with a null message. onTaskListResultFail must
                    // therefore accept null.
                    if (javaBean != null) {
                        view.onTaskListResult(javaBean, isActivateFirstButton);
                    } else {
                        view.onTaskListResultFail(null);
                    }
                } else {
                    view.onTaskListResultFail(bean.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onTaskListResultFail(msg);
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("isActivateFirstButton", isActivateFirstButton);
                // Same pattern as getProgress: the map carries only isActivateFirstButton, and the
                // request starts off the calling thread.
                execute(getService(HzwzService.class).getTaskList(HttpParamsUtil.getHttpParams(map)), observer);
            }
        });
    }
}
