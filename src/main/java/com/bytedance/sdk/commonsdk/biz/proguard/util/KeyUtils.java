package com.bytedance.sdk.commonsdk.biz.proguard.util;

/** The rate-limit key of a named check, beside the "ensure_all" key of all checks. */
public final class KeyUtils {

    public static String keyOf(String name) {
        return "ensure_" + name;
    }
}
