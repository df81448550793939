/*
 * Returns the provider's device ID, or a fixed 24-character string of the letter f when the
 * provider gives no instance or an empty ID.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

public final class DeviceIdHelper {
    public static String getDeviceId(Context context) {
        DeviceIdentity deviceInfo = DeviceIdentityProvider.getInstance(context);
        return (deviceInfo == null || EmptyStringCheck.isEmpty(deviceInfo.deviceId)) ? "ffffffffffffffffffffffff" : deviceInfo.deviceId;
    }
}
