/*
 * Holds one process-wide timestamp in a mutable static field, which is 0 until something assigns
 * it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public final class TimestampHolder {
    public static long timestamp;
}
