package com.bytedance.sdk.commonsdk.biz.proguard.placeholder;

/**
 * 空占位
 */
public final class EmptyHolder {
}
