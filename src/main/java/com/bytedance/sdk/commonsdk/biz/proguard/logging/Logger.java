/*
 * Logging calls handed out by LogManager.getLogger, with optional Throwable variants.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logging;

public interface Logger {
    void info(String msg);

    void d(String msg);

    void warn(String msg);

    void w(String msg, Throwable t);

    void e(String msg);

    void e(String msg, Throwable t);
}
