/*
 * Decides whether an ensure step may run by comparing a stored per-key value with a threshold from
 * LimitConfig. It uses one shared key when no name is given and a key derived from the name
 * otherwise.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.multipart;

import android.text.TextUtils;

import com.apm.insight.AppContext;
import com.bytedance.sdk.commonsdk.biz.proguard.config.LimitConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.util.KeyUtils;

import java.util.HashMap;

public class RateLimiter {
    public static final HashMap<String, Long> lastRunTimes = new HashMap<>();

    public static boolean isAllowed(Object target) {
        if (target == null) {
            target = AppContext.getContext();
        }

        return isWithinLimit(target, "ensure_all", LimitConfig.getEnsureAllThreshold(target));
    }

    public static boolean isAllowed(Object target, String name) {
        if (TextUtils.isEmpty(name)) {
            return true;
        } else {
            return isWithinLimit(target, KeyUtils.keyOf(name), LimitConfig.getEnsureThreshold(target));
        }
    }

    /**
     * A missing entry counts as 0, so with a threshold of 5 and no stored value the check is 0 >=
     * 5 and returns false, while a null key also yields false.
     */
    public static synchronized boolean isWithinLimit(Object target, String key, long threshold) {
        if (key == null) {
            return false;
        } else {
            Long stored = lastRunTimes.get(key);
            if (stored == null) {
                stored = 0L;
            }

            return stored >= threshold;
        }
    }
}
