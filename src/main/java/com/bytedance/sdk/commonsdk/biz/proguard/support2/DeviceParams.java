package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import android.content.SharedPreferences;

/**
 * The device parameters the header fields read; cdid comes from (or is made in) the preferences.
 */
public class DeviceParams {
    public final String cdid;

    public DeviceParams(SharedPreferences preferences) {
        this.cdid = DeviceIdHolder.deviceIdProvider.get(preferences);
    }
}
