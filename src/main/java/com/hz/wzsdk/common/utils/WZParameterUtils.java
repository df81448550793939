package com.hz.wzsdk.common.utils;

import com.hz.sdk.core.api.HZParameter;

/**
 * Platform identity sent with requests, and the key type (skType) of the last encrypted request:
 * 1 the fixed HTTP key, 2 the key pair fetched from the server.
 */
public class WZParameterUtils {
    private static volatile int sSkType = 1;

    public static String getAppid() {
        String appId = HZParameter.getAppId();
        return appId == null ? "" : appId;
    }

    public static String getPlatAppId() {
        return getAppid();
    }

    /**
     * The logged-in member's id, empty before login.
     */
    public static String getUId() {
        return HZParameter.getMemberId();
    }

    public static int getSkType() {
        return sSkType;
    }

    public static void setSkType(int skType) {
        sSkType = skType;
    }
}
