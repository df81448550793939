/*
 * Keeps the SDK's activity records in step with Android activity lifecycle callbacks. Created
 * activities are registered in ActivityLifecycleUtils and destroyed ones are removed. Created,
 * started and resumed activities are each marked as the top activity, and creation and pausing
 * each trigger an attempt to send pending ad stats. It receives events only once registered
 * through Application.registerActivityLifecycleCallbacks.
 */
package com.hz.ad.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.sdk.core.utils.LogUtils;

/**
 * @ClassName ApplicationLifecycleListener
 */
public class ApplicationLifecycleListener implements Application.ActivityLifecycleCallbacks {


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.d("[ApplicationLifecycleListener], onActivityCreated(), activity: " + activity.getClass().getName());
        ActivityLifecycleUtils.getInstance().putActivity(activity);
        ActivityLifecycleUtils.getInstance().setTopActivity(activity);
        // Each creation also gives pending stats a chance to be sent, not only pauses.
        HZAdStat.trySendStatInfo();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtils.d("[ApplicationLifecycleListener], onActivityStarted(), activity: " + activity.getClass().getName());

        ActivityLifecycleUtils.getInstance().setTopActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.d("[ApplicationLifecycleListener], onActivityResumed(), activity: " + activity.getClass().getName());
        ActivityLifecycleUtils.getInstance().setTopActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing is the other point that tries a stat send, so stats get a chance to go out when
        // the user leaves a screen.
        HZAdStat.trySendStatInfo();
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only removal happens on destroy; the top-activity setting stays as the last create,
        // start or resume left it.
        ActivityLifecycleUtils.getInstance().removeActivity(activity);
    }
}
