// Stand-in for the Pangle ad SDK's TTAdSdk.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Init and start succeed (start reports success on the main thread), after which the SDK is ready. */
public class TTAdSdk {
    private static volatile boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (callback != null) {
                    callback.success();
                }
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }
}
