package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.ArrayDeque;
import java.util.Queue;

public final class QueueUtils {
    private QueueUtils() {
    }

    public static <T> Queue<T> createQueue(int capacity) {
        return new ArrayDeque<>(Math.max(capacity, 0));
    }
}
