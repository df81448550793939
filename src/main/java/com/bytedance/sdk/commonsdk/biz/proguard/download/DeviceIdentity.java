package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Device identity read by DeviceIdHelper. */
public final class DeviceIdentity {
    public String deviceId;
}
