package com.hz.wzsdk.common.utils;

/**
 * Process-wide switches.
 */
public class Contants {
    /**
     * Whether a push message may show its top banner; full-screen ad pages clear it while shown.
     */
    public static boolean isShowPushMessage = true;
}
