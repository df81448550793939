package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Device identity read by DeviceIdHelper. */
public final class DeviceInfo2 {
    public String deviceId;
}
