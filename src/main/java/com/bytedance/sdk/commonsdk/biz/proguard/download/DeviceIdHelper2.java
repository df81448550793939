package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.provider.Settings;

/** Builds the device identity once per process: the Android id, or null when it cannot be read. */
public final class DeviceIdHelper2 {
    private static volatile DeviceInfo2 info;

    private DeviceIdHelper2() {
    }

    public static DeviceInfo2 getInstance(Context context) {
        if (info == null && context != null) {
            synchronized (DeviceIdHelper2.class) {
                if (info == null) {
                    DeviceInfo2 d = new DeviceInfo2();
                    try {
                        d.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } catch (Throwable ignored) {
                    }
                    info = d;
                }
            }
        }
        return info;
    }
}
