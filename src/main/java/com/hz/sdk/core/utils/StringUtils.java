package com.hz.sdk.core.utils;

import java.util.UUID;

public class StringUtils {

    /**
     * A random UUID without dashes (32 hex chars).
     */
    public static String randomUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
