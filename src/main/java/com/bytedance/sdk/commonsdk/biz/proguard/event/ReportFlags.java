/*
 * Single-bit report flags plus a mask of all 31 non-sign bits; hasFlag is true when any bit of
 * flag is set in flags.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.event;

public class ReportFlags {

    public static final int ALL_BITS = 0x7FFFFFFF;

    public static final int BIT_ONE = 0x01;

    public static final int BIT_TWO = 0x02;

    public static final int BIT_FOUR = 0x04;

    public static final int BIT_EIGHT = 0x08;

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }
}
