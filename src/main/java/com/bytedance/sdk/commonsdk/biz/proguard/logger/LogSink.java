/*
 * Destination that receives each finished LogInfo event from the loggers.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logger;

public interface LogSink {
    void write(LogInfo event);
}
