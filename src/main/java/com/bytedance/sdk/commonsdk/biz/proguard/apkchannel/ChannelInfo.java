package com.bytedance.sdk.commonsdk.biz.proguard.apkchannel;

/** The channel info written into the APK. */
public final class ChannelInfo {

    private final String channel;

    ChannelInfo(String channel) {
        this.channel = channel;
    }

    /** The channel name. */
    public String getChannel() {
        return channel;
    }
}
