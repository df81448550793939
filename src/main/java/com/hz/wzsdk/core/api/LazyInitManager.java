/*
 * Runs deferred start-up work. The permission check runs first with nothing around it. The DNS,
 * install-report, recommendation and content-SDK steps each have their own try block, so a failure
 * in one is printed and the rest still run.
 */
package com.hz.wzsdk.core.api;

import android.app.Application;

import com.hz.wzsdk.core.bll.CsjInitManager;
import com.hz.wzsdk.core.bll.HttpDnsManager;
import com.hz.wzsdk.core.bll.PermissionsTask;
import com.hz.wzsdk.core.bll.RecommendManager;

public class LazyInitManager {

    public static void lazyInit(Application application) {
        // Outside any try block, so a throw here stops all later steps and reaches the caller.
        PermissionsTask.checkTask(application.getApplicationContext());
        try {
            HttpDnsManager.getInstance().init();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            DataApi.getInstance().reportInstallApp(application);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            RecommendManager.getInstance().getData();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            // Both calls share one try, so a throw from initCsjDp skips initCsjDJX.
            CsjInitManager.getInstance().initCsjDp();
            CsjInitManager.getInstance().initCsjDJX();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
