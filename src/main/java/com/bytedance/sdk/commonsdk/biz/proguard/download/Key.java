package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Identifies a load; implementations define equals and hashCode. */
public interface Key {
}
