package com.bytedance.sdk.commonsdk.biz.proguard.limiter;

import android.content.SharedPreferences;

import com.bytedance.sdk.commonsdk.biz.proguard.engine.SendConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.PrefKeyBuilder;

/**
 * Count-based send limit with downgrade levels; the level and its time are kept in the send
 * config's preferences under prefix + "downgrade_index" / "downgrade_time".
 */
public class FrequencyLimiter {
    /**
     * Per level: {window length ms, successes before stepping back a level, most runs per window}.
     */
    public static final long[][] LEVEL_LIMITS = {
            {60000L, 0L, 60L},
            {60000L, 3L, 10L},
            {300000L, 3L, 10L},
            {900000L, 3L, 5L},
            {1800000L, 3L, 3L},
    };

    public final String prefix;
    public final SendConfig storage;
    public int level;
    public int count;
    public int successCount;
    public long lastTime;
    public long levelChangeTime;

    public FrequencyLimiter(String prefix, SendConfig storage) {
        this.prefix = prefix;
        this.storage = storage;
        if (isEnabled()) {
            SharedPreferences prefs = storage.preferences;
            levelChangeTime = prefs.getLong(PrefKeyBuilder.build(new StringBuilder(), prefix, "downgrade_time"), 0L);
            int saved = prefs.getInt(PrefKeyBuilder.build(new StringBuilder(), prefix, "downgrade_index"), 0);
            level = Math.max(0, Math.min(saved, LEVEL_LIMITS.length - 1));
        }
    }

    public boolean isEnabled() {
        return storage != null && storage.preferences != null;
    }
}
