/*
 * Build constants: release build type with debug off, version 2.0 with code 2, an empty-string
 * constant, and a permission package name that the deprecated legacy constant duplicates.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public final class SdkConfig {
    @Deprecated
    public static final String PERMISSION_PACKAGE_LEGACY = "com.talnobex.permission";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String EMPTY_VALUE = "";
    public static final String PERMISSION_PACKAGE = "com.talnobex.permission";
    public static final String VERSION_NAME = "2.0";
    public static final int VERSION_CODE = 2;
}
