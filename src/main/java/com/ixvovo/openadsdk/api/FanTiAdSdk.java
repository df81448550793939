package com.ixvovo.openadsdk.api;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.download.AdSdkConfig;

/** Entry point of the ad SDK. */
public final class FanTiAdSdk {
    private FanTiAdSdk() {
    }

    /** The context the SDK was set up with, or null before that. */
    public static Context getContext() {
        return AdSdkConfig.Holder.INSTANCE.context;
    }
}
