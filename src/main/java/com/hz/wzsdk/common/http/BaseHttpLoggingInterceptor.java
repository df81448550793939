package com.hz.wzsdk.common.http;

import com.hz.sdk.core.utils.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Collects the lines OkHttp logs for one call (per thread) and writes them as one block when the
 * response ends, with JSON bodies pretty-printed and unicode escapes decoded.
 */
public class BaseHttpLoggingInterceptor implements HttpLoggingInterceptor.Logger {
    private final ThreadLocal<StringBuilder> mMessage = new ThreadLocal<StringBuilder>() {
        @Override
        protected StringBuilder initialValue() {
            return new StringBuilder();
        }
    };

    @Override
    public void log(String message) {
        StringBuilder sb = mMessage.get();
        if (message.startsWith("--> ") && !message.startsWith("--> END")) {
            sb.setLength(0);
        }
        if ((message.startsWith("{") && message.endsWith("}")) || (message.startsWith("[") && message.endsWith("]"))) {
            message = LogJsonUtil.formatJson(LogJsonUtil.decodeUnicode(message));
        }
        sb.append(message).append('\n');
        if (message.startsWith("<-- END HTTP") || message.startsWith("<-- HTTP FAILED")) {
            LogUtils.d("httplog", sb.toString());
            sb.setLength(0);
        }
    }
}
