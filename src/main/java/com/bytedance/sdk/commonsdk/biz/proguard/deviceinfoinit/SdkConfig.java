package com.bytedance.sdk.commonsdk.biz.proguard.deviceinfoinit;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo.DeviceInfoCollector;
import com.solvenex.risk.core.task.RiskTaskManager;

/**
 * Prepares the device-info layer once the device ids are known: the app and build facts are
 * collected once in the background, so later requests find them cached.
 */
public class SdkConfig {

    private static volatile boolean initialized;

    public static void init(Context context) {
        if (context == null || initialized) {
            return;
        }
        initialized = true;
        RiskTaskManager.getInstance().runOnThreadPool(() -> {
            try {
                DeviceInfoCollector.collectAppInfo();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
