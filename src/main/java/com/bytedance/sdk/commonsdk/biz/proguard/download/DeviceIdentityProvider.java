package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.provider.Settings;

/** Builds the device identity once per process: the Android id, or null when it cannot be read. */
public final class DeviceIdentityProvider {
    private static volatile DeviceIdentity info;

    private DeviceIdentityProvider() {
    }

    public static DeviceIdentity getInstance(Context context) {
        if (info == null && context != null) {
            synchronized (DeviceIdentityProvider.class) {
                if (info == null) {
                    DeviceIdentity d = new DeviceIdentity();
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
