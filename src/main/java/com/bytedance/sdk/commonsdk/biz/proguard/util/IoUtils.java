package com.bytedance.sdk.commonsdk.biz.proguard.util;

import java.io.Closeable;

/** Closes a stream, ignoring a null one and any error. */
public final class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
