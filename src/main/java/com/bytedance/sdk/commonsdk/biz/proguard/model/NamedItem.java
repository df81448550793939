package com.bytedance.sdk.commonsdk.biz.proguard.model;

public interface NamedItem {
    String getName();
}
