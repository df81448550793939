/*
 * Closes any number of Closeable objects, skipping nulls and logging failures instead of throwing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import com.solvenex.risk.core.utils.RiskLogUtils;

import java.io.Closeable;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

public final class StreamUtils {

    /**
     * 安全地关闭流
     */
    public static void closeQuietly(Closeable... ios) {
        if (ios == null) {
            return;
        }
        for (Closeable io : ios) {
            if (io != null) {
                // Catching Throwable per item lets the remaining streams still be closed after one
                // of them fails.
                try {
                    io.close();
                } catch (Throwable e) {
                    RiskLogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
            }
        }
    }
}
