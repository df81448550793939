/*
 * Base logger that fills "{}" placeholders, wraps each call into a LogInfo carrying the app id,
 * thread, severity and merged tags, records it with LogManager and then writes it to the sink
 * registered for that app id. setAppId also stores the instance in a shared static map that
 * getLogger reads, so lookups work only after binding.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractLogger implements Logger2 {

    public static final char SPACE = ' ';

    public static final Map<String, Logger2> LOGGERS = new ConcurrentHashMap<>();

    public final List<String> tags = new ArrayList<>();

    public String appId;

    {
        // Each instance starts with one tag built from its hashCode, so its log lines can be told
        // apart from other loggers'.
        final StringBuilder sb = new StringBuilder();
        sb.append("logger@");
        sb.append(hashCode());
        tags.add(sb.toString());
    }

    /**
     * Replaces each "{}" placeholder in order with the next argument.
     */
    public String format(String msg, Object... args) {
        try {
            StringBuilder sb = new StringBuilder();
            if (args == null || args.length == 0 || !msg.contains("{}")) {
                sb.append(msg);
                return sb.toString();
            }
            int i = 0;
            char lc;
            char nc;
            int len = msg.length();
            int argsIndex = 0;
            int max = len - 1;
            while (i < len) {
                lc = msg.charAt(i);
                // At the last character the lookahead is a space, so a trailing "{" is copied as
                // plain text.
                nc = i < max ? msg.charAt(i + 1) : SPACE;
                if ('{' == lc && '}' == nc) {
                    if (argsIndex < args.length) {
                        sb.append(stringify(args[argsIndex]));
                        argsIndex++;
                    }
                    // Skips the closing brace; a placeholder with no argument left is dropped.
                    // Example: format("a{}b{}", 1) gives "a1b".
                    i++;
                } else {
                    sb.append(lc);
                }
                i++;
            }
            return sb.toString();
        } catch (Throwable t) {
            // Any exception while formatting returns msg unformatted.
            return msg;
        }
    }

    public final String stringify(Object arg) {
        // A null argument renders as nothing rather than the text null.
        if (arg == null) {
            return "";
        }
        return arg.toString();
    }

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
        final LogInfo event = LogInfo.builder()
                .appId(appId)
                .tag(tag)
                .severity(severity)
                .thread(Thread.currentThread().getName())
                .throwable(throwable)
                .tags(combineTags(tags))
                .message(format(msg, args))
                .build();
        LogManager.record(event);

        final LogSink sink = LogManager.getSink(appId);
        if (sink != null) {
            sink.write(event);
        }
    }

    @Override
    public void setAppId(final String appId) {
        this.appId = appId;
        // ConcurrentHashMap rejects null keys, so setAppId(null) throws NullPointerException.
        LOGGERS.put(this.appId, this);
        debug("Current logger bind to appId {}", appId);
    }

    public List<String> combineTags(List<String> sourceTags) {
        // With no extra tags the instance's own list is returned. Otherwise a new list holds the
        // logger's tags followed by the given ones.
        if (sourceTags == null || sourceTags.size() <= 0) {
            return tags;
        }
        List<String> combineTags = new ArrayList<>();
        combineTags.addAll(tags);
        combineTags.addAll(sourceTags);
        return combineTags;
    }

    public static Logger2 getLogger(String appId) {
        return LOGGERS.get(appId);
    }
}
