/*
 * Loads the data for the short-video list screen: the category list, a page of videos, and the
 * task list. Each method prepares a CommonObserver and then runs the request on TaskManager's
 * thread pool. There the arguments are put into a map, passed through
 * HttpParamsUtil.getHttpParams, and sent through HzwzService via execute. The category and list
 * requests also add the video app id and server key read from the static
 * ContentConfig.mTTConfigBean, so that config must be loaded before either runnable runs. Results
 * go to the inherited view, and each subscription is added to the inherited mDisposableSet.
 */
package com.hz.wzsdk.ui.presenter.shortvideo;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.shortvideo.IShortVideoView;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoCategoryBean;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoListBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ShortVideoPresenter extends BasePresenter<IShortVideoView> {
    /**
     * 短视频分类数据
     */
    public void getShortVideoCategoryList(String devId) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A server-side error flag takes the same onShortVideoCategoryFail path as a
                // transport failure, carrying the server's message instead of the transport one.
                if (!resultBean.getError()) {
                    ShortVideoCategoryBean shortVideoCategoryBean = resultBean.getJavaBean(ShortVideoCategoryBean.class);
                    // The bean is passed on exactly as getJavaBean returns it, with no null check
                    // before the view sees it.
                    view.onShortVideoCategoryResult(shortVideoCategoryBean);
                } else {
                    view.onShortVideoCategoryFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String failMessage) {
                super.onFail(failMessage);
                view.onShortVideoCategoryFail(failMessage);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Each request's Disposable joins the presenter's shared set, so all of its
                // in-flight calls are gathered in one place.
                mDisposableSet.add(disposable);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                // devId is not declared final but is only ever read, which lets the anonymous
                // Runnable capture it.
                params.put("devId", devId);
                // getInit() is evaluated on the pool thread at request time, so a config that is
                // not loaded by then fails inside the runnable rather than in the caller.
                params.put("videoAppId", ContentConfig.mTTConfigBean.getInit().getSite_id());
                params.put("videoServerKey", ContentConfig.mTTConfigBean.getInit().getServerKey());
                execute(getService(HzwzService.class).getShortVideoCategoryList(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }

    /**
     * 短视频列表数据
     * @param pageNum  页数
     * @param pageSize  每页显示条数
     * @param order  排序方式 0 随机 1 正序 2 反序
     * @param queryType  查询类型 0 查询全部 1 分类查询
     * @param shortPlayIds  短视频Ids  多个之间用英文逗号,  连接
     * @param categoryIds   分类Id   多个之间用英文逗号,连接
     */
    public void getShortVideoList(String devId, final int pageNum, final int pageSize, final int order, final String queryType
    , final String shortPlayIds, final String categoryIds) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    ShortVideoListBean shortVideoListBean = resultBean.getJavaBean(ShortVideoListBean.class);
                    // A null bean from getJavaBean reaches onShortVideoListResult unchanged; only
                    // the error flag sends a response to the failure callback.
                    view.onShortVideoListResult(shortVideoListBean);
                } else {
                    view.onShortVideoListFail(resultBean.getMsg());
                }
            }

            @Override
            public void onFail(String failMessage) {
                super.onFail(failMessage);
                view.onShortVideoListFail(failMessage);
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
                params.put("devId", devId);
                params.put("pageNum", pageNum);
                params.put("pageSize", pageSize);
                params.put("order", order);
                // Unlike the int order, queryType is a String, so it is sent as whatever text the
                // caller passes, for example "1" for a category query.
                params.put("queryType", queryType);
                // Several ids travel as one comma-joined string such as "12,34", not as a list; a
                // null value is stored as-is.
                params.put("shortPlayIds", shortPlayIds);
                params.put("categoryIds", categoryIds);
                // These are the same credentials as the category request, read afresh on every
                // call rather than cached by the presenter.
                params.put("videoAppId", ContentConfig.mTTConfigBean.getInit().getSite_id());
                params.put("videoServerKey", ContentConfig.mTTConfigBean.getInit().getServerKey());
                execute(getService(HzwzService.class).getShortVideoList(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }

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
                if (!resultBean.getError()) {
                    TaskMainBean taskMainBean = resultBean.getJavaBean(TaskMainBean.class);
                    // A successful response with no parsable TaskMainBean becomes a failure with a
                    // null message.
                    if (taskMainBean != null) {
                        // openTaskButton is only echoed back to the view, e.g. getTaskList(0, 2)
                        // sends isActivateFirstButton=0 and calls onTaskListResult(bean, 2).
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
                mDisposableSet.add(disposable);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> params = new HashMap<>();
                params.put("isActivateFirstButton", isActivateFirstButton);
                execute(getService(HzwzService.class).getTaskList(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }
}
