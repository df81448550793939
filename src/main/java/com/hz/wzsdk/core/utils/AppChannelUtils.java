/*
 * Fetches the app's channel info on a background task and stores its chRemark in QuickManager,
 * retrying the request when it fails.
 */
package com.hz.wzsdk.core.utils;

import com.hz.sdk.core.task.TaskManager;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ChannelTypeBean;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

public class AppChannelUtils {
    /**
     * Counts retries across all calls; this class only ever increments it, so once it reaches 3,
     * onFail stops retrying unless something else resets it.
     */
    public static int failCount;

    public static void getAppChannel() {
        TaskManager.getInstance().executeSingleTask(new Runnable() {
            @Override
            public void run() {

                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).getAppChannel(HttpParamsUtil.getHttpParams(null)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // Each retry goes back through getAppChannel, which schedules a fresh task
                        // instead of reissuing the request inline.
                        if (failCount < 3) {
                            ++failCount;
                            getAppChannel();
                        }
                    }

                    @Override
                    public void onSuccess(ResultBean result) {
                        super.onSuccess(result);
                        // An error result or missing data leaves chRemark unchanged.
                        if (!result.getError()) {
                            ChannelTypeBean data = result.getJavaBean(ChannelTypeBean.class);
                            if (data != null) {
                                QuickManager.INSTANCE.chRemark = data.getChRemark();
                            }
                        }
                    }
                });
            }
        });

    }
}
