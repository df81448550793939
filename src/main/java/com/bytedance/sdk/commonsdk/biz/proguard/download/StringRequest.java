package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.ArrayList;
import java.util.List;

/** Pool of byte arrays, reused by size, holding at most 64 KB in total. */
public final class StringRequest {
    private static final int LIMIT = 64 * 1024;
    private final List<byte[]> buffers = new ArrayList<>();
    private int total;

    /** An array of at least len bytes, from the pool when one fits. */
    public synchronized byte[] getBytes(int len) {
        for (int i = 0; i < buffers.size(); i++) {
            byte[] buf = buffers.get(i);
            if (buf.length >= len) {
                total -= buf.length;
                buffers.remove(i);
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void releaseBytes(byte[] buf) {
        if (buf == null || buf.length > LIMIT) {
            return;
        }
        buffers.add(buf);
        total += buf.length;
        while (total > LIMIT) {
            total -= buffers.remove(0).length;
        }
    }
}
