package com.zalvifen.wzoltr;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.odwq.djgr";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "dev";
    public static final int VERSION_CODE = 14050;
    public static final String VERSION_NAME = "1.4.5.0";
    public static final String env = "product";
}
