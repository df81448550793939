package com.bytedance.sdk.commonsdk.biz.proguard.adreport;

/** Load-time marks of the ad risk report (kept by AdRiskReporter). */
public class AdLoadTimeMarker {

    public static final AdLoadTimeMarker INSTANCE = new AdLoadTimeMarker();

    /** Marks the start of an ad load. */
    public void markLoadStart(long time) {
        AdRiskReporter.INSTANCE.setLastFillTime(time);
    }
}
