package com.bytedance.sdk.commonsdk.biz.proguard.strings;

/** Builds a preference key: the store's prefix followed by the key name. */
public final class PrefKeyBuilder {

    public static String build(StringBuilder sb, String prefix, String name) {
        return sb.append(prefix).append(name).toString();
    }
}
