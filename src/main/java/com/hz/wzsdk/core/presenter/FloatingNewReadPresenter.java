/*
 * Fetches the floating-window configuration from CoreService.getNewerFloatCfg and passes the
 * parsed SuspendInfo, or null, to the INewRedWindowView. A failed request retries itself by
 * calling getSuspendInfo again, bounded by the failCount field that all attempts share.
 */
package com.hz.wzsdk.core.presenter;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.window.SuspendInfo;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.iview.window.INewRedWindowView;

import io.reactivex.disposables.Disposable;

/**
 * 悬浮窗
 */
public class FloatingNewReadPresenter extends BasePresenter<INewRedWindowView> {


    /**
     * Counts consecutive failed attempts. It is reset to 0 on any response that reaches onSuccess,
     * and a new call from outside does not reset it.
     */
    private int failCount;

    /**
     * 悬浮窗信息，失败时最多重试到第3次
     */
    public void getSuspendInfo() {
        CommonObserver mObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onError(msg);
                // Retry bound: a first call that keeps failing goes 1 → retry, 2 → retry, 3 →
                // stop, so there are at most three attempts, and the view gets onError for each
                // one.
                failCount++;
                if (failCount < 3) {
                    getSuspendInfo();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposableSet.add(d);
            }

            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                // Server error flags and missing payloads both reach the view as null, but they
                // still reset the retry counter.
                failCount = 0;
                if (!response.getError()) {
                    SuspendInfo reSuspendInfo = response.getJavaBean(SuspendInfo.class);
                    if (null != reSuspendInfo) {
                        view.getSuspendInfo(reSuspendInfo);
                    } else {
                        view.getSuspendInfo(null);
                    }
                } else {
                    view.getSuspendInfo(null);
                }
            }
        };
        TaskManager.getInstance().executeSingleTask(new Runnable() {
            @Override
            public void run() {
                execute(getService(CoreService.class).getNewerFloatCfg(HttpParamsUtil.getHttpParams()), mObserver);
            }
        });
    }

}
