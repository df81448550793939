package com.hz.wzsdk.core.api;

import android.app.Application;

/**
 * SDK extension named in the manifest meta-data SDK_INIT_PROCESSOR[_n] and created by reflection
 * in WZSDK.preInit (needs a public no-arg constructor).
 */
public abstract class SDKInitProcessor {
    /**
     * Called from WZSDK.init.
     */
    public abstract void init(Application application);

    /**
     * Called once the device is known to the platform (WZSDK initWzSdk), off the main thread.
     */
    public abstract void initWz(Application application);
}
