package com.tencent.bugly.proguard;

/**
 * Build-time settings of the crash monitor: its report domain and the atta report URL. No atta
 * endpoint is configured in this build.
 */
public final class BuildConfigWrapper {
    private static final String DOMAIN = "https://pro.bugly.qq.com";

    private BuildConfigWrapper() {
    }

    public static String getDomain() {
        return DOMAIN;
    }

    public static String getAttaUrl() {
        return "";
    }
}
