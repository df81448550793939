package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Serializer filter deciding whether a property is written. */
public interface PropertyFilter extends Parsable {
    boolean apply();
}
