package com.hz.sdk.core.utils;

import java.io.Closeable;

public class CloseUtils {

    /**
     * Closes each non-null stream, ignoring errors.
     */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Throwable ignore) {
                }
            }
        }
    }
}
