/*
 * The same bit test for track flags, with no BIT_ONE constant; hasBit is true when flags and bit
 * share any set bit.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.event;

public class TrackFlags {


    public static final int ALL_BITS = 0x7FFFFFFF;


    public static final int BIT_TWO = 0x02;


    public static final int BIT_FOUR = 0x04;


    public static final int BIT_EIGHT = 0x08;

    public static boolean hasBit(int flags, int bit) {
        return (flags & bit) != 0;
    }
}
