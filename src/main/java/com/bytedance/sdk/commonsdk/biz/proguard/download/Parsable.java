package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Marks the serializer filters and per-thread parser state. */
public interface Parsable {
}
