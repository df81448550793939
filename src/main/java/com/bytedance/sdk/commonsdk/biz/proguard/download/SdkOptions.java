package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Options handed to the SDK by the host. */
public final class SdkOptions {
}
