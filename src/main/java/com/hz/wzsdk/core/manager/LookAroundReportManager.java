package com.hz.wzsdk.core.manager;

import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LookAroundReportManager {

    /**
     * Last funOpt sent. All calls share it through the single instance, and it is overwritten
     * before each report goes out.
     */
    private String lastFunOpt = "";


    /**
     * The holder class creates the instance once, when getInstance is first called.
     */
    public static LookAroundReportManager getInstance() {
        return ManagerClassHolder.instance;
    }

    public static class ManagerClassHolder {
        private static final LookAroundReportManager instance = new LookAroundReportManager();

        private ManagerClassHolder() {
        }
    }

    private LookAroundReportManager() {
    }

    /**
     * 上报到服务端
     *
     * @param recAppId          应用id
     * @param recAppVersionCode 应用versionCode
     * @param recAppVersionName 应用versionName
     * @param recAppPackageName 应用包名
     * @param dataType          数据类型，为1时与上一次操作相同则不上报
     * @param funOpt            上报的功能操作标识
     * @param clickType         点击类型
     */
    public void recAppReport(int recAppId, int recAppVersionCode, String recAppVersionName
            , String recAppPackageName, int dataType, String funOpt, int clickType) {
        // The results of the report are not acted on; each callback only forwards to the base
        // class.
        CommonObserver mObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };

        // The dedup check reads lastFunOpt when the task runs on the pool, not when recAppReport
        // is called.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                //数据选择的按钮
                int btnType = 0;
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("recAppId", recAppId);
                paramsMap.put("recAppVersionCode", recAppVersionCode);
                paramsMap.put("recAppVersionName", recAppVersionName);
                paramsMap.put("recAppPackageName", recAppPackageName);
                paramsMap.put("dataType", dataType);
                // When dataType is 1, a repeat of the previous funOpt is dropped. Other data types
                // always report, and they still update lastFunOpt.
                if (dataType == 1) {
                    //点击时需要判断是否与上一次相同
                    String curFunOpt = funOpt;
                    if (curFunOpt.equals(lastFunOpt)) {
                        //和上一次操作一样就不上报
                        return;
                    }
                }
                //保存本次
                lastFunOpt = funOpt;
                LogUtils.d("逛一逛 上报" + lastFunOpt);
                // Maps funOpt to tabType: AD 1, TASK 2, RED 3, KTZ 4. Any other value sends 0.
                // funOpt must not be null, because a switch on a null String throws.
                switch (lastFunOpt) {
                    case "STAR_JUMP_RED":
                        btnType = 3;
                        break;
                    case "STAR_JUMP_TASK":
                        btnType = 2;
                        break;
                    case "STAR_JUMP_AD":
                        btnType = 1;
                        break;
                    case "STAR_JUMP_KTZ":
                        btnType = 4;
                        break;
                }
                paramsMap.put("tabType", btnType);
                paramsMap.put("clickType", clickType);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .lookAroundReport(HttpParamsUtil.getHttpParams(paramsMap)), mObserver);
            }
        });
    }
}
