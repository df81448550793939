/*
 * Logger with no app id that records each event with LogManager and then writes it to every
 * registered sink instead of a single app's sink. Its setAppId only emits a warning, so it never
 * enters the shared logger map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logger;

import java.util.Iterator;
import java.util.List;

public final class GlobalLogger extends DefaultLogger {

    @Override
    public void logInternal(
            int tag,
            int severity,
            List<String> tags,
            Throwable throwable,
            String msg,
            Object... args
    ) {
        if (LogManager.isDisabled()) {
            return;
        }
        // Unlike the base class, no appId is set on the event.
        final LogInfo event = LogInfo.builder()
                .tag(tag)
                .severity(severity)
                .thread(Thread.currentThread().getName())
                .throwable(throwable)
                .tags(combineTags(tags))
                .message(format(msg, args))
                .build();
        LogManager.record(event);

        final Iterator<LogSink> sinks = LogManager.getSinks();
        while (sinks.hasNext()) {
            sinks.next().write(event);
        }
    }

    @Override
    public void setAppId(String appId) {
        warn("You should not set appId on global logger instance");
    }
}
