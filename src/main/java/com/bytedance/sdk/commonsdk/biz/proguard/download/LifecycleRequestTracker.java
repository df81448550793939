/*
 * Holds lifecycle listeners weakly and tells each newly added listener the current state at once.
 * This class never changes isStarted or isDestroyed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleRequestTracker implements LifecycleListener {
    public boolean isStarted;
    public boolean isDestroyed;
    /**
     * Backed by a WeakHashMap, so a listener that nothing else references can be garbage
     * collected.
     */
    public final Set<SplashLifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void addListener(SplashLifecycleListener yoAdRequestListener) {
        this.listeners.add(yoAdRequestListener);
        // Destroyed takes priority over started. When neither flag is set, the listener receives
        // onStop.
        if (this.isDestroyed) {
            yoAdRequestListener.onDestroy();
        } else if (this.isStarted) {
            yoAdRequestListener.onStart();
        } else {
            yoAdRequestListener.onStop();
        }
    }
}
