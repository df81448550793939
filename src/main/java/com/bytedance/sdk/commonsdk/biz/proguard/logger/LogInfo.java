package com.bytedance.sdk.commonsdk.biz.proguard.logger;

import java.util.List;

/** One log event, built by the loggers and handed to LogManager and the sinks. */
public final class LogInfo {
    public String appId;
    public int tag;
    public int severity;
    public String thread;
    public Throwable throwable;
    public List<String> tags;
    public String message;

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final LogInfo info = new LogInfo();

        public Builder appId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder tag(int tag) {
            info.tag = tag;
            return this;
        }

        public Builder severity(int severity) {
            info.severity = severity;
            return this;
        }

        public Builder thread(String thread) {
            info.thread = thread;
            return this;
        }

        public Builder throwable(Throwable throwable) {
            info.throwable = throwable;
            return this;
        }

        public Builder tags(List<String> tags) {
            info.tags = tags;
            return this;
        }

        public Builder message(String message) {
            info.message = message;
            return this;
        }

        public LogInfo build() {
            return info;
        }
    }
}
