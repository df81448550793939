package com.bytedance.sdk.commonsdk.biz.proguard.config;

/**
 * Thresholds for RateLimiter. No remote limit is configured here, so both are 0 (no limit).
 */
public class LimitConfig {
    public static long getEnsureAllThreshold(Object target) {
        return 0L;
    }

    public static long getEnsureThreshold(Object target) {
        return 0L;
    }
}
