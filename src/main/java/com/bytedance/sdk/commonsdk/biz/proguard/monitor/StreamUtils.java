/*
 * Closes a Closeable if it is non-null, swallowing any Throwable that close raises, errors
 * included.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.monitor;

import java.io.Closeable;

public class StreamUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable t) {
                // ignored
            }
        }
    }
}
