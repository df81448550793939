package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.app.Application;

/** Holds the host application for the SDK. */
public final class ConfigHolder {
    public Application application;

    public static final class Holder {
        public static final ConfigHolder INSTANCE = new ConfigHolder();
    }
}
