package com.bytedance.sdk.commonsdk.biz.proguard.support2;

/**
 * 标记接口。
 */
public interface TrackingMarker {
}
