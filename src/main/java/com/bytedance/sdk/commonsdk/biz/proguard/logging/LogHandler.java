/*
 * Callback that receives each message together with its level and tag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logging;

import com.alibaba.sdk.android.logger.LogLevel;

public interface LogHandler {
    void log(LogLevel level, String tag, String msg);
}
