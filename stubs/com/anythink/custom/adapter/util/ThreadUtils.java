// Stand-in for the TopOn custom-adapter sample's ThreadUtils: runs a task on the main (UI) thread.
package com.anythink.custom.adapter.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUIThreadByThreadPool(Runnable runnable) {
        MAIN.post(runnable);
    }
}
