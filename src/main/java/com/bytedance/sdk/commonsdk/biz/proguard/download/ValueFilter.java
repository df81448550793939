package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Serializer filter that replaces a value. */
public interface ValueFilter extends Parsable {
    Object process();
}
