package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** A resource holding a drawable. */
public interface Drawable2<T> extends Resource<T> {
}
