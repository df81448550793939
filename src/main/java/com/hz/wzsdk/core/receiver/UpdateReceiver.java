/*
 * Listens for package install and package replace broadcasts. When any package is added, its name
 * is reported through PutStatHelper.installed on a single background task. When this app itself is
 * replaced, and its package matches the configured one, the version id and version code saved
 * earlier in SharedPreferences are sent as an upgrade stat with opt 7. The two checks are separate
 * ifs, so each broadcast is tested against both actions.
 */
package com.hz.wzsdk.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e("JChan", "安装回调" + intent.getAction());

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
            // The intent data is a package URI, and its scheme-specific part is the bare package
            // name.
            final String packageName = intent.getData().getSchemeSpecificPart();
            TaskManager.getInstance().executeSingleTask(new Worker() {
                @Override
                public void work(Object... objects) {
                    PutStatHelper.get().installed(packageName);
                }
            });
        }


        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
            // Compares this app's own package name with the configured one and with the package named
            // in the intent.
            if(context.getPackageName().equals(ContentConfig.mBaseFinalBean.getWz_package_name())
                    && context.getPackageName().equals(intent.getData().getSchemeSpecificPart())){
                // Missing preference values default to 0. Both values must be positive, so nothing
                // is reported until both have been saved.
                int new_app_version_id = SPUtils.getInt(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_version_id(), 0);
                int new_app_versioncode = SPUtils.getInt(ContentConfig.mBaseFinalBean.getSpConstants().getNew_app_versioncode(), 0);
                LogUtils.e("JChan", "stats update"+ new_app_version_id + "  " + new_app_versioncode);
                if(new_app_version_id > 0 && new_app_versioncode > 0){
                    push(new_app_version_id, new_app_versioncode);
                }
            }
        }
    }

    /**
     * Builds the request with opt fixed at 7, subscribes on the io scheduler and delivers
     * callbacks on the main thread. The disposable is not kept, and the result changes nothing
     * beyond what CommonObserver itself does.
     */
    private void push(final int appVersionId, final int appVersionCode){
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objects) {
                Map<String, Object> params = new HashMap<>();
                params.put("appVersionId", appVersionId);
                params.put("appVersionCode", appVersionCode);
                params.put("opt", 7);
                HttpClient.INSTANCE.getService(CoreService.class).
                        upgrateStat(HttpParamsUtil.getHttpParams(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ResultBean>() {

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                } else {
                                }
                            }

                            @Override
                            public void onFail(String errMsg) {
                                super.onFail(errMsg);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }
                        });
            }
        });
    }
}
