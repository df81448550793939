/*
 * Fetches an achievement task list and a paged app recommendation matrix, and hands each result to
 * an ILookAroundView. Each public method first builds a CommonObserver that turns the ResultBean
 * into a typed bean or an error message. It then submits the HTTP call to the TaskManager thread
 * pool, so the caller does not build or start the request on its own thread. Both observers
 * register their Disposable in mDisposableSet, which comes from BasePresenter. The callbacks call
 * view directly, so a view has to be attached when a response arrives.
 */
package com.hz.wzsdk.ui.presenter.lookaround;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.MatrixBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.IView.lookaround.ILookAroundView;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskListBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LookAroundPresenter extends BasePresenter<ILookAroundView> {

    public LookAroundPresenter() {

    }

    /**
     * Requests the achievement task list; null is passed to getHttpParams because this call adds
     * no call-specific fields.
     */
    public void getAchievementList() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onAchieveTaskFailed(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adds the subscription to the presenter's disposable set.
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response can reach onSuccess and still carry an error flag; the server message
                // then goes to the same failure callback as a transport failure, so the view
                // handles both alike.
                if (!resultBean.getError()) {
                    AchieveTaskListBean achieveTaskListBean = resultBean.getJavaBean(AchieveTaskListBean.class);
                    view.onAchieveTaskSuccess(achieveTaskListBean);
                } else {
                    view.onAchieveTaskFailed(resultBean.getMsg());
                }
            }

        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The request is built and started on the pool thread through the inherited
                // execute and getService, using the observer created on the calling thread.
                execute(getService(HzwzService.class).getAchievementList(HttpParamsUtil.getHttpParams(null)), commonObserver);
            }
        });
    }

    /**
     * 推荐矩阵
     *
     * @param appType
     * @param pageNum
     * @param pageSize
     */
    public void recAppMatrix(int appType, int pageNum, int pageSize) {
        CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onRecAppMatrixFail(msg);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    MatrixBean matrixBean = resultBean.getJavaBean(MatrixBean.class);
                    view.onRecAppMatrixSuccess(matrixBean);
                } else {
                    view.onRecAppMatrixFail(resultBean.getMsg());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // A fresh map is filled on each call; for example, recAppMatrix(1, 2, 20) sends
                // appType=1, pageNum=2 and pageSize=20 as boxed Integers to getHttpParams.
                Map<String, Object> params = new HashMap<>();
                params.put("appType", appType);
                params.put("pageNum", pageNum);
                params.put("pageSize", pageSize);
                // Unlike getAchievementList, this goes through the HttpClient singleton and
                // CoreService rather than the presenter's inherited execute and getService.
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).recAppMatrix(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }

}
