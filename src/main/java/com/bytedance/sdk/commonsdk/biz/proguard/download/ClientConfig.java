package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Configuration handed to the SDK by the host. */
public final class ClientConfig {
}
