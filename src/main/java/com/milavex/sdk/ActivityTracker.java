package com.milavex.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Keeps track of the activity on top, for showing ads in it. */
public final class ActivityTracker {
    private static WeakReference<Activity> top = new WeakReference<>(null);
    private static boolean registered;

    public static synchronized void register(Application app) {
        if (registered) {
            return;
        }
        registered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
                top = new WeakReference<>(a);
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
                top = new WeakReference<>(a);
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
                if (top.get() == a) {
                    top = new WeakReference<>(null);
                }
            }
        });
    }
}
