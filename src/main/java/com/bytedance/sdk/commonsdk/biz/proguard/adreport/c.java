package com.bytedance.sdk.commonsdk.biz.proguard.adreport;

/** Load-time marks of the ad risk report (kept by AdRiskReporter). */
public class c {

    public static final c BfwkOQĀBfwkOQबĀ = new c();

    /** Marks the start of an ad load. */
    public void m6p4xĒm6p4xాĒ(long time) {
        AdRiskReporter.INSTANCE.setLastFillTime(time);
    }
}
