/*
 * Runs the task screen's network requests. Each public method builds a CommonObserver that turns
 * the server's ResultBean into calls on the attached ITaskMainView, then queues the request on
 * TaskManager's thread pool. A response counts as successful when getError() is false, and only
 * then is its payload parsed into a bean. Most observers add their Disposable to the inherited
 * mDisposableSet; the two red-reward observers do not. Claiming a red reward takes two calls in
 * order: getRedRewardInfo fetches a rewardSign, then getReward sends that sign back with the same
 * task process id.
 */
package com.hz.wzsdk.ui.presenter.task;

import android.text.TextUtils;

import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.UrlReportUtils;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.TaskTurnWatchAdDialog;
import com.hz.wzsdk.ui.IView.task.ITaskMainView;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.entity.task.TaskProcessBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter bound to ITaskMainView through BasePresenter; the view field is used from network
 * callbacks without a null check everywhere except getMineInfo.
 */
public class TaskMainPresenter extends BasePresenter<ITaskMainView> {

    /**
     * Reports task progress and returns the parsed TaskProcessBean. isClickReward is never sent;
     * it is only echoed to onTaskProcess so the view can tell which action caused the update.
     */
    public void updateTaskProcess(boolean isClickReward, int currentStepNum) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // The parsed bean is passed to the view even when getJavaBean yields null; no null
                // check happens here.
                if (!resultBean.getError()) {
                    TaskProcessBean taskProcessBean = resultBean.getJavaBean(TaskProcessBean.class);
                    view.onTaskProcess(taskProcessBean, isClickReward);
                } else {
                    // Server errors and transport failures (onFail below) both end in
                    // onTaskProcessFail with a message.
                    view.onTaskProcessFail(resultBean.getMsg());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Records the subscription in the presenter's shared mDisposableSet, as most
                // requests in this class do.
                mDisposableSet.add(d);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onTaskProcessFail(msg);
            }

        };
        // The observer is created on the calling thread; building and starting the request happens
        // on a pool thread.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // Zero is a valid step and is sent; only negative values are dropped, e.g. -1
                // sends the request with no currentStepNum key.
                if (currentStepNum >= 0) {
                    map.put("currentStepNum", currentStepNum);
                }
                execute(getService(HzwzService.class).updateTaskProcess(HttpParamsUtil.getHttpParams(map)), commonObserver);
            }
        });
    }

    /**
     * Overload that sends isGiveUpOpenTaskButton as 0.
     */
    public void getTaskList(boolean isCloseAdAfter, boolean isRewardSuccess, int isOpenTaskButton, int isActivateFirstButton) {
        getTaskList(isCloseAdAfter, isRewardSuccess, isOpenTaskButton, isActivateFirstButton, 0);
    }

    /**
     * Loads the task list. The three int flags go to the server unchanged, while isCloseAdAfter
     * and isRewardSuccess stay local and are echoed to the view callbacks.
     */
    public void getTaskList(boolean isCloseAdAfter, boolean isRewardSuccess, int isOpenTaskButton, int isActivateFirstButton, int isGiveUpOpenTaskButton) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    TaskMainBean taskMainBean = resultBean.getJavaBean(TaskMainBean.class);
                    // A successful response with no parsable body is treated as a failure with a
                    // null message, so onTaskListResultFail must accept a null msg.
                    if (taskMainBean != null) {
                        view.onTaskListResult(taskMainBean, isCloseAdAfter, isRewardSuccess);
                    } else {
                        view.onTaskListResultFail(null, isCloseAdAfter);
                    }
                } else {
                    view.onTaskListResultFail(resultBean.getMsg(), isCloseAdAfter);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onTaskListResultFail(msg, isCloseAdAfter);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // All three flags are always sent, zeros included, unlike the optional keys in the
                // other requests.
                map.put("isOpenTaskButton", isOpenTaskButton);
                map.put("isActivateFirstButton", isActivateFirstButton);
                map.put("isGiveUpOpenTaskButton", isGiveUpOpenTaskButton);
                execute(getService(HzwzService.class).getTaskList(HttpParamsUtil.getHttpParams(map)), commonObserver);
            }
        });
    }

    /**
     * Serves MineInfo from MineInfoDispatcher's cached value when present. When nothing is cached
     * or isImmediate is true, it asks the dispatcher to refresh and dispatch instead, and this
     * method makes no view callback on that path.
     */
    public void getMineInfo(boolean isImmediate) {
        MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if (minInfo == null || isImmediate) {
            MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
        } else {
            // Only this path guards against a detached view.
            if (view != null) {
                view.onMineInfoResult(minInfo);
            }
        }
    }


    /**
     * Reports a turntable draw amount. Success is only logged; server errors and transport
     * failures both surface as toasts.
     */
    public void turnTableReport(String reportAmount) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    LogUtils.d("上报抽奖金额成功:" + reportAmount);
                } else {
                    view.onToast(resultBean.getMsg());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onToast(msg);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                // A null or empty reportAmount sends the request with no reportAmount key at all.
                if (!TextUtils.isEmpty(reportAmount)) {
                    map.put("reportAmount", reportAmount);
                }
                execute(getService(HzwzService.class).turnTableReport(HttpParamsUtil.getHttpParams(map)), commonObserver);
            }
        });
    }

    /**
     * Fetches school tab data using only the common HTTP parameters; the parsed JwSchoolTabBean
     * goes to OnSchoolTab even when null.
     */
    public void getSchoolTab() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    JwSchoolTabBean jwSchoolTabBean = resultBean.getJavaBean(JwSchoolTabBean.class);
                    view.OnSchoolTab(jwSchoolTabBean);
                } else {
                    view.OnSchoolTabFail(resultBean.getMsg());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.OnSchoolTabFail(msg);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(HzwzService.class).getSchoolTab(HttpParamsUtil.getHttpParams()), commonObserver);
            }
        });
    }


    /**
     * First step of a red-reward claim: requests reward info for the given task process id, then
     * chains into getReward with the returned sign.
     */
    public void getRedRewardInfo(long prepareRewardTaskProcessId) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    BonusInfoBean bonusInfoBean = resultBean.getJavaBean(BonusInfoBean.class);
                    if (bonusInfoBean != null) {
                        // Claim the reward with the sign returned by the info request
                        getReward(bonusInfoBean.getRewardSign(), prepareRewardTaskProcessId);
                    } else {
                        // A missing info body fails with the response's own message and error
                        // code, which may carry no useful text since getError() was false.
                        view.onRewardFail(resultBean.getMsg(), resultBean.getErrCode());
                    }
                } else {
                    view.onRewardFail(resultBean.getMsg(), resultBean.getErrCode());
                }
            }

            // This subscription is not added to mDisposableSet, unlike most requests here.
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            // Transport failures only toast; onRewardFail is not called on this path, so the view
            // gets no failure callback for them.
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onToast(msg);
            }
        };
        // Uses a Worker and the HttpClient singleton directly instead of the presenter's execute
        // and getService helpers.
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... params) {
                Map<String, Object> map = new HashMap<>();
                // Fixed scene value sent with every reward info request.
                map.put("sceneParam", "jianwan#reward");
                map.put("prepareRewardTaskProcessId", prepareRewardTaskProcessId);
                HttpClient client = HttpClient.INSTANCE;
                client.execute(client.getService(CoreService.class).getRedRewardInfo(HttpParamsUtil.getHttpParams(map)), commonObserver);
            }
        });
    }

    /**
     * Second step of the claim. It sends rewardSign and the task process id, passes a parsed
     * BonusResultBean to onRewardSuccess, and sends a server error or empty body to onRewardFail
     * with the server's message and code.
     */
    private void getReward(String rewardSign, long prepareRewardTaskProcessId) {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    BonusResultBean bonusInfoBean = resultBean.getJavaBean(BonusResultBean.class);
                    if (bonusInfoBean != null) {
                        view.onRewardSuccess(bonusInfoBean);
                    } else {
                        view.onRewardFail(resultBean.getMsg(), resultBean.getErrCode());
                    }
                } else {
                    view.onRewardFail(resultBean.getMsg(), resultBean.getErrCode());
                }
            }

            // As in getRedRewardInfo, the subscription is not tracked in mDisposableSet.
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onToast(msg);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... params) {
                Map<String, Object> map = new HashMap<>();
                map.put("rewardSign", rewardSign);
                map.put("prepareRewardTaskProcessId", prepareRewardTaskProcessId);
                HttpClient client = HttpClient.INSTANCE;
                client.execute(client.getService(CoreService.class).getRedReward(HttpParamsUtil.getHttpParams(map)), commonObserver);

            }
        });
    }

    /**
     * Fetches withdrawal config and stores it through TaskTurnWatchAdDialog's static setter; no
     * view callback is made on any outcome.
     */
    public void getWithdrawalConfigToDialog() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {


            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    WithdrawalConfigBean assetBean = resultBean.getJavaBean(WithdrawalConfigBean.class);
                    // A null bean means the setter is not called at all.
                    if (assetBean != null) {
                        TaskTurnWatchAdDialog.setConfigBean(assetBean);
                    }
                } else {
                    // Server errors are reported through UrlReportUtils with the current domain
                    // name joined to the withdraw config path, plus the error code, message and
                    // two fixed scene labels.
                    UrlReportUtils.reportBizError(DomainManager.getInstance().getCurrentDomainName() + "/app/api/wz/app/withdraw/cfg", resultBean.getErrCode(), resultBean.getMsg(), "奖励告知弹窗", "获取提现配置");
                }
            }

            // Transport failures are left entirely to the base observer; nothing is shown or
            // reported here.
            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(CoreService.class).getWithdrawalConfig(HttpParamsUtil.getHttpParams(null)), commonObserver);
            }
        });
    }
}
