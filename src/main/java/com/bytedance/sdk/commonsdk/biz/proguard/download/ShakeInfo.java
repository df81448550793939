package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Shake and flip settings of a splash ad. sensitivity is the acceleration change, in m/s2, that counts as a shake. */
public final class ShakeInfo {
    public int sensitivity;
    public boolean twoWayShake;
    public long interval;
    public boolean gyroEnabled;
    public String shakeTitle;
    public String shakeLink;
    public int shakeCount;
    public String flipTitle;
    public String flipLink;
    public int flipCount;
}
