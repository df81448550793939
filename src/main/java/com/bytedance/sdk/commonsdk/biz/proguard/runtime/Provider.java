package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

/** Something that supplies values of one type. */
public interface Provider<T> {
}
