package com.bytedance.sdk.commonsdk.biz.proguard.engine;

import android.content.SharedPreferences;

/**
 * The sender's settings and the state of its sampling window. sampleRate is out of 10000 (0 =
 * no sampling); at most windowLimit packs go out per send interval while sampling.
 */
public class SendConfig {
    public final SharedPreferences preferences;
    private final long sendInterval;
    public boolean allowNoLaunchSend = true;
    public int sampleRate;
    public long windowStart;
    public int windowCount;
    public int windowLimit = 100;

    public SendConfig(SharedPreferences preferences, long sendInterval) {
        this.preferences = preferences;
        this.sendInterval = sendInterval;
    }

    public long getSendInterval() {
        return sendInterval;
    }
}
