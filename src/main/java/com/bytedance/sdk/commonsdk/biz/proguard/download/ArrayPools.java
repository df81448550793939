/*
 * Keeps one shared pool of reusable 64 KB byte arrays, reached through INSTANCE. put keeps an
 * array only if it is exactly 65,536 bytes long and fewer than 32 are already held. get takes a
 * pooled array, or allocates one when the pool is empty. Both lock the queue itself, so they can
 * be called from several threads.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.util.Log;

import java.util.Queue;

/**
 * 复用 64K 字节数组的缓存池。
 */
public final class ArrayPools {
    public final Queue<byte[]> pool;

    public static final ArrayPools INSTANCE;

    static {
        INSTANCE = new ArrayPools();
    }

    public ArrayPools() {
        pool = QueueUtils.createQueue(0);
    }

    public static ArrayPools getInstance() {
        return INSTANCE;
    }

    public boolean put(byte[] data) {
        int size = data.length;
        // 只缓存固定为64K的数据
        if (size != 64 * 1024) {
            return false;
        }

        synchronized(pool) {
            // At 32 held arrays the offered one is not kept, and false tells the caller so.
            if (pool.size() < 32) {
                pool.offer(data);
                return true;
            } else {
                return false;
            }
        }
    }

    public byte[] get() {
        byte[] data;
        synchronized (pool) {
            data = pool.poll();
        }
        // An empty pool gives a fresh zero-filled array, so get never returns null; a pooled array
        // still holds whatever its last user wrote.
        if (data == null) {
            data = new byte[64 * 1024];
            if (Log.isLoggable("ByteArrayPool", Log.DEBUG)) {
                Log.d("ByteArrayPool", "Created temp bytes");
            }
        }
        return data;
    }
}
