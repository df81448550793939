package com.hz.sdk.core.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live activities in creation order and the one last shown; fed by the application's
 * lifecycle callbacks.
 */
public class ActivityLifecycleUtils {

    private static final ActivityLifecycleUtils instance = new ActivityLifecycleUtils();

    private final List<Activity> mActivities = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> mTopActivity;

    public static ActivityLifecycleUtils getInstance() {
        return instance;
    }

    public void putActivity(Activity activity) {
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public List<Activity> getActivities() {
        return mActivities;
    }

    public void setTopActivity(Activity activity) {
        mTopActivity = new WeakReference<>(activity);
    }

    public Activity getTopActivity() {
        return mTopActivity == null ? null : mTopActivity.get();
    }
}
