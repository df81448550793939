package com.hz.lib.xutil;

import android.app.Application;
import android.content.Context;

import com.hz.lib.xutil.app.ActivityLifecycleHelper;

/**
 * Entry of the util library: holds the application context and the activity stack helper.
 * WZSDK.preInit calls init(application) once in the main process.
 */
public final class XUtil {

    private static Context sContext;
    private static ActivityLifecycleHelper sActivityLifecycleHelper;

    private XUtil() {
    }

    public static synchronized void init(Application application) {
        if (sContext != null) {
            return;
        }
        sContext = application.getApplicationContext();
        sActivityLifecycleHelper = new ActivityLifecycleHelper();
        application.registerActivityLifecycleCallbacks(sActivityLifecycleHelper);
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUtil.init(application) has not been called");
        }
        return sContext;
    }

    public static ActivityLifecycleHelper getActivityLifecycleHelper() {
        if (sActivityLifecycleHelper == null) {
            throw new IllegalStateException("XUtil.init(application) has not been called");
        }
        return sActivityLifecycleHelper;
    }
}
