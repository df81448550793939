package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

import com.ixvovo.openadsdk.shake.AdSensorHelper;

import java.lang.ref.WeakReference;

/** The one shake detection of the process: its settings, sensor helper and callback. */
public final class ShakeManager {
    private static final ShakeManager INSTANCE = new ShakeManager();
    public ShakeInfo shakeInfo;
    public WeakReference<Callback> callbackRef;
    public Context context;
    public AdSensorHelper sensorHelper;

    public static ShakeManager getInstance() {
        return INSTANCE;
    }

    /** Passes a detected shake on to the callback, if it is still held. */
    public static final class Listener {
        private final ShakeManager manager;

        public Listener(ShakeManager manager) {
            this.manager = manager;
        }

        public void onShake() {
            Callback callback = manager.callbackRef != null ? manager.callbackRef.get() : null;
            if (callback != null) {
                callback.onComplete();
            }
        }
    }
}
