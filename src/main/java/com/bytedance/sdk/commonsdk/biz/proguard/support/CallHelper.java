package com.bytedance.sdk.commonsdk.biz.proguard.support;

import com.bytedance.sdk.commonsdk.biz.proguard.runtime.SinceKotlin;

@SinceKotlin(version = "1.2")
public class CallHelper {
    public static <T> T nullValue(int i) {
        return null;
    }

    public static void consume(Object o) {

    }

    public static int measure(int i, long l, Object o) {
        return 0;
    }

    public static int combine(int i, Object o, Object o1, Object o2, Object o3) {
        return 0;
    }

    public static <T> T selectFrom(int i, Object o, Object o1, Object o2, Object o3) {
        return null;
    }

    public static int kindCount(int i) {
        return 0;
    }

    public static <T> T fetch(int i, long l, long l1, Object o) {
        return null;
    }

    public static <T> T unwrap(Object o) {
        return null;
    }

    public static int codeOf(Object o) {
        return 0;
    }

    public static int countOf(int i, long l, long l1, Object o) {
        return 0;
    }

    public static void release(int i) {

    }

    public static int rank(int i, Object o, Object o1) {
        return 0;
    }

    public static <T> T load(int i, long l, Object o) {
        return null;
    }

    public static <T> T choose(int i, Object o, Object o1) {
        return null;
    }
}
