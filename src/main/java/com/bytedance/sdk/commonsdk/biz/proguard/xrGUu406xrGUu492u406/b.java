package com.bytedance.sdk.commonsdk.biz.proguard.xrGUu406xrGUu492u406;

/** The channel info written into the APK. */
public final class b {

    private final String channel;

    b(String channel) {
        this.channel = channel;
    }

    /** The channel name. */
    public String BfwkOQĀBfwkOQबĀ() {
        return channel;
    }
}
