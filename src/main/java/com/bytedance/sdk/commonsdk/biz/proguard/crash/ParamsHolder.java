package com.bytedance.sdk.commonsdk.biz.proguard.crash;

import android.text.TextUtils;

/**
 * Holds the device id once one is known; DeviceIdCheckTask polls until isDone().
 */
public class ParamsHolder {
    private volatile String deviceId;

    public boolean isDone() {
        return !TextUtils.isEmpty(deviceId);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
