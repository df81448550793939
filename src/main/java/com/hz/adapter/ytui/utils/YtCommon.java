package com.hz.adapter.ytui.utils;

import android.content.Context;

/**
 * Shared state of the YouTui (alliance SSP) adapters.
 */
public class YtCommon {
    private static volatile String sAppId;

    /**
     * Called before every load; only the first call for an app id does anything. The alliance SDK
     * here (stubs/) hands out its ad manager without a start call, so the id is just recorded.
     */
    public static synchronized void initYouTuiADN(Context context, String appId) {
        if (appId != null && !appId.equals(sAppId)) {
            sAppId = appId;
        }
    }

    public static String getYouTuiName() {
        return "YouTui";
    }

    public static String getYouTuiSdkVersion() {
        return "";
    }
}
