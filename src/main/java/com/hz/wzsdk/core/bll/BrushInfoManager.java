/*
 * Fetches a BrushInfo record from the CoreService endpoint off the main thread, keeps it in a
 * singleton, and answers later flag queries from that cached copy. getBrushInfo hands the request
 * to the TaskManager pool and subscribes on IO schedulers. It reports either the record's banLogin
 * value or a failure message to the optional callback. The cached field is written only on a
 * response whose error flag is false, so getCacheBrushInfo returns null and isBanCmWd and
 * isBanMaWd return false until such a response has stored a record.
 */
package com.hz.wzsdk.core.bll;

import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.blackuser.BrushInfo;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.schedulers.Schedulers;

public class BrushInfoManager {

    /**
     * onBrushInfo receives getBanLogin of the parsed record, or 0 when the response parsed to no
     * record; onFail receives either the transport failure message or the server's msg.
     */
    public interface OnBrushInfoCallback {
        void onBrushInfo(int banLogin);

        void onFail(String msg);
    }

    //初始变量
    private BrushInfo brushInfo;


    private BrushInfoManager() {

    }

    /**
     * Holder idiom: the instance is built when Instance is first loaded, and JVM class
     * initialization guarantees a single construction without locking.
     */
    public static BrushInfoManager getInstance() {
        return BrushInfoManager.Instance.instance;
    }

    public static class Instance {
        private static final BrushInfoManager instance = new BrushInfoManager();

        private Instance() {
        }
    }

    /**
     * 获得防刷信息
     */
    public void getBrushInfo(final OnBrushInfoCallback callback) {

        // The callback methods run on an IO thread, not the main thread, because of
        // observeOn(Schedulers.io()); callers that touch UI must switch threads themselves.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HttpClient
                        .INSTANCE
                        .getService(CoreService.class)
                        .getBrushInfo(HttpParamsUtil.getHttpParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new CommonObserver<ResultBean>() {

                            @Override
                            public void onFail(String msg) {
                                super.onFail(msg);
                                if (callback != null) {
                                    callback.onFail(msg);
                                }

                            }

                            @Override
                            public void onSuccess(ResultBean resultBean) {
                                super.onSuccess(resultBean);
                                // A server-reported error leaves the cache untouched, so any
                                // record from an earlier call stays in effect.
                                if (!resultBean.getError()) {
                                    brushInfo = resultBean.getJavaBean(BrushInfo.class);
                                    LogUtils.d("获取防刷数据：" + GsonUtils.toJson(brushInfo));

                                    if (brushInfo != null) {
                                        if (callback != null) {
                                            callback.onBrushInfo(brushInfo.getBanLogin());
                                        }
                                    } else {
                                        // A null parse result is still reported as success with 0,
                                        // and the cache is now null, so both flag getters return
                                        // false.
                                        if (callback != null) {
                                            callback.onBrushInfo(0);
                                        }

                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onFail(resultBean.getMsg());
                                    }
                                }
                            }
                        });
            }
        });
    }

    public BrushInfo getCacheBrushInfo() {
        return this.brushInfo;
    }

    /**
     * True only when the cached record's value is exactly 1; any other value, or no record, gives
     * false.
     */
    public boolean isBanCmWd() {
        return this.brushInfo != null && this.brushInfo.getBanCmWd() == 1;
    }

    public boolean isBanMaWd() {
        return this.brushInfo != null && this.brushInfo.getBanMaWd() == 1;
    }
}
