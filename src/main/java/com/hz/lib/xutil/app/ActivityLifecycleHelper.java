package com.hz.lib.xutil.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the stack of live activities (the last one is the current) and hands every lifecycle
 * event on to the callbacks added with addTask.
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    private final LinkedList<Activity> mActivities = new LinkedList<>();
    private final Map<String, ActivityLifeCallback> mTasks = new LinkedHashMap<>();
    private Activity mResumedActivity;
    private int mStartedCount;

    public interface ActivityLifeCallback {
        void onCreated(Activity activity, Bundle savedInstanceState);

        void onStarted(Activity activity);

        void onResumed(Activity activity);

        void onPaused(Activity activity);

        void onStopped(Activity activity);

        void onDestroyed(Activity activity);
    }

    /**
     * Adds a callback under a name; a second callback with the same name replaces the first.
     */
    public synchronized void addTask(String name, ActivityLifeCallback callback) {
        mTasks.put(name, callback);
    }

    private synchronized List<ActivityLifeCallback> tasks() {
        return new ArrayList<>(mTasks.values());
    }

    public Activity getCurrentActivity() {
        synchronized (mActivities) {
            return mActivities.isEmpty() ? null : mActivities.getLast();
        }
    }

    /**
     * The activity below the current one, or null.
     */
    public Activity getPreActivity() {
        synchronized (mActivities) {
            return mActivities.size() < 2 ? null : mActivities.get(mActivities.size() - 2);
        }
    }

    /**
     * The activity that is resumed now, or null while none is.
     */
    public Activity getCurrentResumedActivity() {
        return mResumedActivity;
    }

    public boolean isActivityExist(Class<?> clazz) {
        synchronized (mActivities) {
            for (Activity activity : mActivities) {
                if (activity.getClass().equals(clazz)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True while at least one activity of the app is started (visible).
     */
    public boolean isRunningForeground() {
        return mStartedCount > 0;
    }

    public void finishAllActivity() {
        List<Activity> activities;
        synchronized (mActivities) {
            activities = new ArrayList<>(mActivities);
            mActivities.clear();
        }
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (mActivities) {
            mActivities.remove(activity);
            mActivities.add(activity);
        }
        for (ActivityLifeCallback task : tasks()) {
            task.onCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        for (ActivityLifeCallback task : tasks()) {
            task.onStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mResumedActivity = activity;
        synchronized (mActivities) {
            // a resumed activity is on top, also when it came back from below
            if (mActivities.remove(activity)) {
                mActivities.add(activity);
            }
        }
        for (ActivityLifeCallback task : tasks()) {
            task.onResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mResumedActivity == activity) {
            mResumedActivity = null;
        }
        for (ActivityLifeCallback task : tasks()) {
            task.onPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStartedCount > 0) {
            mStartedCount--;
        }
        for (ActivityLifeCallback task : tasks()) {
            task.onStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (mActivities) {
            mActivities.remove(activity);
        }
        if (mResumedActivity == activity) {
            mResumedActivity = null;
        }
        for (ActivityLifeCallback task : tasks()) {
            task.onDestroyed(activity);
        }
    }
}
