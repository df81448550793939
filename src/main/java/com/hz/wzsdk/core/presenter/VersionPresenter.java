/*
 * Reports an app upgrade event to CoreService.upgrateStat with the version id, version code, opt
 * and a message, then tells IVersionView the outcome. A response without the error flag is logged
 * and passed to reportSuccess, and a flagged one goes to onRequestError. A transport failure goes
 * to onError, so the view receives server rejections and network failures separately.
 */
package com.hz.wzsdk.core.presenter;

import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.BasePresenter;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.iview.upgrade.IVersionView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class VersionPresenter extends BasePresenter<IVersionView> {


    /**
     * Shortcut for reports that carry no message; it sends an empty string rather than omitting
     * the field.
     */
    public void upgrateStat(final int appVersionId, final int appVersionCode, final int opt) {
        upgrateStat(appVersionId, appVersionCode, opt, "");
    }

    /**
     * The parameters are final because the anonymous Runnable and observer capture them; opt is
     * also reused in the success log line.
     */
    public void upgrateStat(final int appVersionId, final int appVersionCode, final int opt, final String msg) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("appVersionId", appVersionId);
                paramsMap.put("appVersionCode", appVersionCode);
                paramsMap.put("opt", opt);
                paramsMap.put("msg", msg);
                execute(getService(CoreService.class).upgrateStat(HttpParamsUtil.getHttpParams(paramsMap)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposableSet.add(d);
                    }

                    @Override
                    public void onSuccess(ResultBean response) {
                        super.onSuccess(response);

                        if (!response.getError()) {
                            // Logged at error level under the AppUpgrade tag even on success.
                            LogUtils.e("AppUpgrade", "stats app update " + opt + " " + response.getMsg());
                            view.reportSuccess(response.getMsg());
                        } else {
                            view.onRequestError(response.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        view.onError(msg);
                    }
                });
            }
        });
    }


}
