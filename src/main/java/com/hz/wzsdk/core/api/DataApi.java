package com.hz.wzsdk.core.api;

import android.app.Application;

import com.hz.sdk.core.task.TaskManager;
import com.hz.stat.api.HZReport;
import com.hz.stat.base.IEventListener;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.http.danmu.DanMuTaskAndWithdrawBean;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.entity.LogoffBean;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.ThirdAppInfo;
import com.hz.wzsdk.core.entity.message.MessageBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.utils.ThirdAppUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data calls of the SDK (WZSDK.data). Requests run on the thread pool; callbacks arrive on the
 * main thread through HttpClient.
 */
public class DataApi {

    private static final DataApi INSTANCE = new DataApi();

    public static DataApi getInstance() {
        return INSTANCE;
    }

    private DataApi() {
    }

    public interface OnUserInfoCallback {
        void onUserInfo(MineInfo mineInfo);

        void onFail(String msg);
    }

    public interface OnDanMuInfoCallback {
        void onDanMuInfo(DanMuTaskAndWithdrawBean info);

        void onFail(String msg);
    }

    public interface OnMessageCallback {
        void onMessageSuccess(int count);

        void onMessageFailed(String errMsg);
    }

    public interface OnLogoffCallback {
        void onResult(LogoffBean logoffBean);

        void cancelStatus(boolean isSuccess);
    }

    private static CoreService service() {
        return HttpClient.INSTANCE.getService(CoreService.class);
    }

    private static void post(final Observable<ResultBean> observable, final CommonObserver<ResultBean> observer) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(observable, observer);
            }
        });
    }

    public NewDynamicConfig getDynamicConfig() {
        return DynamicManager.getInstance().getDynamic();
    }

    public NewDynamicConfig.MistakeTouchConf getMistakeTouchConf() {
        return DynamicManager.getInstance().getMistakeTouchConf();
    }

    /**
     * Always asks the server; a fresh MineInfo is dispatched app-wide before the callback.
     */
    public void getUserInfo(final OnUserInfoCallback callback) {
        post(service().getUserInfo(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    callback.onFail(resultBean.getMsg());
                    return;
                }
                MineInfo info = resultBean.getJavaBean(MineInfo.class);
                if (info == null) {
                    callback.onFail("数据异常");
                    return;
                }
                MineInfoDispatcher.getInstance().dispatchMineInfo(info);
                callback.onUserInfo(info);
            }

            @Override
            public void onFail(String reason) {
                callback.onFail(reason);
            }
        });
    }

    /**
     * Recent withdrawals for the login danmu.
     */
    public void getTotalWithdraw(OnDanMuInfoCallback callback) {
        post(service().getTotalWithdraw(HttpParamsUtil.getHttpParams(null)), danMuObserver(callback));
    }

    /**
     * Recent task rewards and withdrawals for the task page danmu.
     */
    public void getTaskAndWithdraw(OnDanMuInfoCallback callback) {
        post(service().getTaskAndWithdraw(HttpParamsUtil.getHttpParams(null)), danMuObserver(callback));
    }

    private static CommonObserver<ResultBean> danMuObserver(final OnDanMuInfoCallback callback) {
        return new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    callback.onFail(resultBean.getMsg());
                } else {
                    callback.onDanMuInfo(resultBean.getJavaBean(DanMuTaskAndWithdrawBean.class));
                }
            }

            @Override
            public void onFail(String reason) {
                callback.onFail(reason);
            }
        };
    }

    /**
     * Unread message count; recordType 0 all, 1 platform, 2 team.
     */
    public void noticeGetRecordMsg(final int recordType, final OnMessageCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", 0);
        params.put("pageSize", 0);
        params.put("recordType", recordType);
        post(service().noticeGetRecordMsg(HttpParamsUtil.getHttpParams(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    callback.onMessageFailed(resultBean.getMsg());
                    return;
                }
                MessageBean bean = resultBean.getJavaBean(MessageBean.class);
                if (bean == null) {
                    callback.onMessageFailed("数据异常");
                } else if (recordType == 1) {
                    callback.onMessageSuccess(bean.getUnReadPlatformNum());
                } else if (recordType == 2) {
                    callback.onMessageSuccess(bean.getUnReadTeamNum());
                } else {
                    callback.onMessageSuccess(bean.getUnReadAllNum());
                }
            }

            @Override
            public void onFail(String reason) {
                callback.onMessageFailed(reason);
            }
        });
    }

    /**
     * Deregistration status; a server error or a failed request gives onResult(null).
     */
    public void getLogoffStatus(final OnLogoffCallback callback) {
        post(service().getLogoffStatus(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                callback.onResult(resultBean.getError() ? null : resultBean.getJavaBean(LogoffBean.class));
            }

            @Override
            public void onFail(String reason) {
                callback.onResult(null);
            }
        });
    }

    public void cancelDeregistration(final OnLogoffCallback callback) {
        post(service().cancelDeregistration(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                callback.cancelStatus(!resultBean.getError());
            }

            @Override
            public void onFail(String reason) {
                callback.cancelStatus(false);
            }
        });
    }

    /**
     * Reports a payment account binding; bindType 1 is WeChat, changed is true when the account
     * differs from the cached one.
     */
    public void reportBind(int bindType, String account, boolean changed) {
        Map<String, Object> params = new HashMap<>();
        params.put("bindType", bindType);
        params.put("account", account);
        params.put("isChange", changed ? 1 : 0);
        post(service().reportBind(HttpParamsUtil.getHttpParams(params)), new CommonObserver<ResultBean>() {
        });
    }

    /**
     * Tells the task server that a reward video failed to load or play.
     */
    public void reportVideoFailReason() {
        post(service().reportVideoFailReason(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
        });
    }

    /**
     * Reports installed third-party apps that are new or gone since the last scan.
     */
    public void reportInstallApp(final Application application) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                List<ThirdAppInfo> apps = new ThirdAppUtils(application).scanThirdApp();
                if (apps == null || apps.isEmpty()) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("appList", GsonUtils.toJson(apps));
                HttpClient.INSTANCE.execute(service().reportInstallApp(HttpParamsUtil.getHttpParams(params)), new CommonObserver<ResultBean>() {
                });
            }
        });
    }

    public void addEventAction(int eventId, String eventParam, IEventListener listener) {
        HZReport.addEventAction(eventId, eventParam, listener);
    }
}
