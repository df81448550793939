package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** A resource holding a drawable. */
public interface DrawableResource<T> extends Resource<T> {
}
