/*
 * Static helpers for bitmap sizing, main-thread checks, hex encoding of hash bytes and collection
 * copying. The only state they share is the hex output buffer.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public final class ImageUtils2 {
    public static final char[] HEX_CHAR_ARRAY = "0123456789abcdef".toCharArray();
    /**
     * Output buffer for bytesToHex, guarded by locking on the array itself; its 64 characters hold
     * the hex form of 32 bytes.
     */
    public static final char[] SHA_256_CHARS = new char[64];
    public static final char[] SHA_1_CHARS = new char[40];

    /**
     * Estimates a bitmap's memory as bytes per pixel times width times height, treating a null
     * config as ARGB_8888. For example, 100 by 50 in RGB_565 gives 2 * 100 * 50 = 10000.
     */
    public static int getBitmapSize(int width, int height, Bitmap.Config config) {
        int bytesPerPixel;
        Bitmap.Config bitmapConfig = config != null ? config : Bitmap.Config.ARGB_8888;
        switch (bitmapConfig) {
            case ALPHA_8:
                bytesPerPixel = 1;
                break;
            case RGB_565:
            case ARGB_4444:
                bytesPerPixel = 2;
                break;
            default:
                bytesPerPixel = 4;
                break;
        }
        return bytesPerPixel * width * height;
    }

    public static boolean isValidSize(int size) {
        // Accepts any positive size and also Integer.MIN_VALUE; zero and every other negative
        // value are rejected.
        return size > 0 || size == Integer.MIN_VALUE;
    }

    public static <T> Queue<T> newQueue(int capacity) {
        return new ArrayDeque(capacity);
    }

    @TargetApi(19)
    public static int getBitmapSizeInBytes(Bitmap bitmap) {
        int height;
        try {
            // If getAllocationByteCount throws NullPointerException, the size falls back to height
            // times bytes per row.
            return bitmap.getAllocationByteCount();
        } catch (NullPointerException e) {
            height = bitmap.getHeight() * bitmap.getRowBytes();
        }
        return height;
    }

    public static boolean areValidSizes(int width, int height) {
        return isValidSize(width) && isValidSize(height);
    }

    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isNotMainThread() {
        return !isMainThread();
    }

    public static String bytesToHex(byte[] hashBytes) {
        String result;
        char[] chars = SHA_256_CHARS;
        // Each byte fills two buffer slots, at i*2 and i*2+1, high nibble first. For example, 0xAB
        // is 171; 171 >>> 4 = 10 gives 'a' and 171 & 15 = 11 gives 'b'. The returned string is the
        // whole 64-character buffer. It is built while the lock is held, so concurrent calls
        // cannot mix their digits.
        synchronized (chars) {
            for (int i = 0; i < hashBytes.length; i++) {
                int value = hashBytes[i] & 255;
                int offset = i * 2;
                char[] hexChars = HEX_CHAR_ARRAY;
                chars[offset] = hexChars[value >>> 4];
                chars[offset + 1] = hexChars[value & 15];
            }
            result = new String(chars);
        }
        return result;
    }

    public static <T> List<T> toList(Collection<T> collection) {
        List<T> list = new ArrayList<>(collection.size());
        for (T item : collection) {
            list.add(item);
        }
        return list;
    }
}
