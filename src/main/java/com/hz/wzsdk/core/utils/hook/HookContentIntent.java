/*
 * Swaps the mInstrumentation field of the current ActivityThread for an ApplicationInstrumentation
 * wrapping the original. Later activity launches in this process then pass through its filter,
 * which counts URIs in the shared uriCount map. A second call wraps the wrapper; on failure the
 * stack trace is printed and the original stays in place.
 */
package com.hz.wzsdk.core.utils.hook;

import android.app.Instrumentation;

import java.lang.reflect.Field;
import java.util.HashMap;

public class HookContentIntent {
    public static final String TAG = "HookContentIntent";
    public static HashMap<String, Integer> uriCount = new HashMap<>();

    public static void attachContext() {
        try {
            Class<?> activityThreadcls = Class.forName("android.app.ActivityThread");
            Field f1 = activityThreadcls.getDeclaredField("sCurrentActivityThread");
            f1.setAccessible(true);
            Object thread = f1.get(null);

            Field f = activityThreadcls.getDeclaredField("mInstrumentation");
            f.setAccessible(true);
            Instrumentation mInstrumentation_Sys = (Instrumentation) f.get(thread);
            Instrumentation mInstrumentation = new ApplicationInstrumentation(mInstrumentation_Sys);
            f.set(thread, mInstrumentation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
