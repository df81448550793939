package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Body of a successful ad request. */
public final class AdNetResponse {
    public String data;
}
