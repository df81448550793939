/*
 * Logging contract that AbstractLogger implements. setAppId binds a logger to one application. The
 * other methods each take a message and trailing arguments, some adding a severity, a tag list or
 * a Throwable. In AbstractLogger those arguments fill the message's "{}" placeholders in order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logger;

import java.util.List;

public interface Logger2 {

    /**
     * In AbstractLogger this also registers the instance in the static LOGGERS map under the given
     * id, replacing any logger already stored there.
     */
    void setAppId(String appId);

    void logDefault(int severity, String msg, Object... args);

    void logAtLevel(int severity, String msg, Object... args);

    void logTrace(int severity, String msg, Object... args);

    void log(int severity, String msg, Object... args);

    void logWithCause(int severity, String msg, Throwable throwable, Object... args);

    void logTagged(List<String> tags, String msg, Object... args);

    void logTaggedLevel(int severity, List<String> tags, String msg, Object... args);

    void logTaggedMessage(int severity, List<String> tags, String msg, Object... args);

    /**
     * The leading int is named tag here, matching the first parameter of
     * AbstractLogger.logInternal, whereas the other variants call theirs severity.
     */
    void logTaggedCause(
            int tag,
            List<String> tags,
            String msg,
            Throwable throwable,
            Object... args
    );

    /**
     * Logs at debug level
     */
    void debug(String msg, Object... args);

    /**
     * Logs at info level
     */
    void info(String msg, Object... args);

    /**
     * Logs at warn level
     */
    void warn(String msg, Object... args);

    /**
     * Logs at error level
     */
    void error(String msg, Object... args);

    void verbose(String msg, Object... args);

    void warnWithCause(String msg, Throwable throwable, Object... args);

    void errorWithCause(String msg, Throwable throwable, Object... args);

    /**
     * Logs with specified log level
     */
    void logWithLevel(int severity, String msg, Object... args);

    void logTaggedInfo(List<String> tags, String msg, Object... args);

    void logTaggedAtLevel(int severity, List<String> tags, String msg, Object... args);

    void logTaggedAt(int severity, List<String> tags, String msg, Object... args);

    void logTaggedDebug(List<String> tags, String msg, Object... args);

    void logTaggedWarn(int severity, List<String> tags, String msg, Object... args);

    void logTaggedPlain(List<String> tags, String msg, Object... args);

    void logTaggedVerbose(List<String> tags, String msg, Object... args);

    void logTaggedThrowable(List<String> tags, String msg, Throwable throwable, Object... args);
}
