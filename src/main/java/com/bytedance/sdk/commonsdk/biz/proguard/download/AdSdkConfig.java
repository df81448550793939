package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;

/** The SDK's configuration: the context it runs in and the host application. */
public final class AdSdkConfig {
    public Context context;

    public static final class Holder {
        public static final AdSdkConfig INSTANCE = new AdSdkConfig();
    }

    /** The same holder as ConfigHolder.Holder. */
    public static final class ConfigHolder {
        public static final com.bytedance.sdk.commonsdk.biz.proguard.download.ConfigHolder INSTANCE =
                com.bytedance.sdk.commonsdk.biz.proguard.download.ConfigHolder.Holder.INSTANCE;
    }
}
