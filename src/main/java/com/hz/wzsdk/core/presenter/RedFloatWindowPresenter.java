/*
 * Backs the red-packet floating window with three independent requests: the red ball config with
 * self-retry on failure, an event report through HZReport, and a reward notice lookup that filters
 * out empty rewards. Results go to IRedWindowView. The config and notice requests run inside
 * Runnables given to TaskManager's thread pool and register their subscriptions in mDisposableSet.
 */
package com.hz.wzsdk.core.presenter;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.stat.api.HZReport;
import com.hz.stat.base.IEventListener;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.window.RedFloatWindowBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.iview.window.IRedWindowView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 红包浮窗
 */
public class RedFloatWindowPresenter extends BasePresenter<IRedWindowView> {

    /**
     * Counts consecutive config failures across retries; only onSuccess resets it.
     */
    private int failCount = 0;

    public void getRedFloatConfig() {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                execute(getService(CoreService.class).getRedBallCfg(HttpParamsUtil.getHttpParams()),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                mDisposableSet.add(d);
                            }

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                // Every failure tells the view null before retrying, so with three
                                // failed attempts the view sees null three times; the third
                                // failure (failCount 3) stops retrying.
                                view.getRedInfoResult(null);
                                failCount++;
                                if (failCount < 3) {
                                    getRedFloatConfig();
                                }
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                // A server error flag or an empty payload still counts as a
                                // success for retry purposes: the counter resets and the view gets
                                // null.
                                failCount = 0;
                                if (!response.getError()) {
                                    RedFloatWindowBean reWindowBean = response.getJavaBean(RedFloatWindowBean.class);
                                    if (null != reWindowBean) {
                                        view.getRedInfoResult(reWindowBean);
                                    } else {
                                        view.getRedInfoResult(null);
                                    }
                                } else {
                                    view.getRedInfoResult(null);
                                }
                            }
                        });
            }
        });
    }

    /**
     * 事件上报
     */
    public void addEvent(int entranceType) {
        // Reports an action with the fixed type 4 and the entrance type as a string, for example
        // entranceType 2 sent as "2". The view only learns whether the report succeeded.
        HZReport.addEventAction(4, String.valueOf(entranceType), new IEventListener() {
            @Override
            public void onSuccess(String response) {
                view.addEventResult(true);
            }

            @Override
            public void onFail(String msg) {
                view.addEventResult(false);
            }
        });
    }

    public void getRewardNoticeInfo(String sceneParam, int circles) {
        CommonObserver mObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                // A server error is shown to the user as a toast and then reported as no notice.
                if (response.getError()) {
                    ToastUtils.toast(response.getMsg());
                    view.getNoticeInfo(null, circles);
                    return;
                }
                RewardNoticeBean javaBean = response.getJavaBean(RewardNoticeBean.class);
                // A notice is dropped when there is none or its reward is zero in its currency:
                // type 1 checks rewardGold and type 2 checks rewardAmount. For example, type 2
                // with amount 0.0 gives null. Other currency types pass unchecked.
                if (null == javaBean ||
                        (javaBean.getCurrencyType() == 1 && javaBean.getRewardGold() == 0) ||
                        (javaBean.getCurrencyType() == 2 && javaBean.getRewardAmount() == 0.0F)) {
                    view.getNoticeInfo(null, circles);
                } else {
                    // The circles argument is echoed back unchanged in every outcome; only a real
                    // reward triggers a user info refresh.
                    view.getNoticeInfo(javaBean, circles);
                    //更新一下用户信息
                    MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.getNoticeInfo(null, circles);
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
                // sceneParam is the only extra field sent with the notice request.
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("sceneParam", sceneParam);
                execute(getService(CoreService.class).rewardNotice(HttpParamsUtil.getHttpParams(paramsMap)), mObserver);
            }
        });
    }

}
