/*
 * Fixed build values: package name, build type, debug flag and version name, plus an SDK type code
 * and a shared empty string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

/**
 * 常用的静态常量
 */
public final class Constants {

  /**
   * 应用的包名。
   */
  public static final String PACKAGE_NAME = "com.sample.appsdkdex";

  /**
   * 已弃用的包名。
   */
  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = "com.sample.appsdkdex";

  /**
   * 构建类型。
   */
  public static final String BUILD_TYPE = "release";

  /**
   * 调试模式标志。
   */
  public static final boolean DEBUG = false;

  /**
   * 版本名称。
   */
  public static final String VERSION_NAME = "1.0.0";

  public static final int SDK_TYPE = 1;

  public static final String EMPTY = "";
}
