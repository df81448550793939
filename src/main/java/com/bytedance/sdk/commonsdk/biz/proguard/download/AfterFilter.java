package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Serializer filter run after an object is written; apply gives the value written in its place. */
public interface AfterFilter extends Parsable {
    Object apply();
}
