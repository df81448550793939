/*
 * Loads the achievement task list and claims the reward for one achievement through the
 * HzwzService network API, then reports the outcome to an IAchieveTaskListView. Both methods
 * follow the same pattern. First they build a CommonObserver that routes results to the view.
 * Then, on TaskManager's thread pool, they create the service call with parameters from
 * HttpParamsUtil and pass it, with the observer, to the inherited execute. Each subscription is
 * added to the inherited mDisposableSet, which every request of this presenter shares.
 */
package com.hz.wzsdk.ui.presenter.achieve;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.IView.achieve.IAchieveTaskListView;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskListBean;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskRewardBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class AchieveTaskPresenter extends BasePresenter<IAchieveTaskListView> {

    /**
     * 获取成就任务列表
     */
    public void getAchievementList() {

        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                view.onAchieveTaskFailed(errMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // A response can arrive and still carry the error flag. It goes to the same
                // failure callback as a transport failure, but with the server's message instead
                // of the observer's error text.
                if (!resultBean.getError()) {
                    AchieveTaskListBean data = resultBean.getJavaBean(AchieveTaskListBean.class);
                    view.onAchieveTaskSuccess(data);
                }else{
                    view.onAchieveTaskFailed(resultBean.getMsg());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The list request carries no fields of its own, so null is passed to
                // HttpParamsUtil.getHttpParams.
                execute(getService(HzwzService.class).getAchievementList(HttpParamsUtil.getHttpParams(null)), commonObserver);
            }
        });
    }


    /**
     * 任务成就领取
     * @param taskAchievementId 成就任务id
     */
    public void getAchievementReward(long taskAchievementId) {

        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                view.onAchieveTaskRewardFailed(errMsg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    // The parsed reward bean is passed on without a null check, unlike the assets
                    // presenters, which test the bean before calling the view.
                    AchieveTaskRewardBean data = resultBean.getJavaBean(AchieveTaskRewardBean.class);
                    view.onAchieveTaskRewardSuccess(data);
                }else{
                    view.onAchieveTaskRewardFailed(resultBean.getMsg());
                }
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The map is built inside the pool task. The id is boxed as a Long under the key
                // taskAchievementId, so a call with 15 sends taskAchievementId=15.
                Map<String, Object> params = new HashMap<>();
                params.put("taskAchievementId", taskAchievementId);
                execute(getService(HzwzService.class).getAchievementReward(HttpParamsUtil.getHttpParams(params)), commonObserver);
            }
        });
    }
}
