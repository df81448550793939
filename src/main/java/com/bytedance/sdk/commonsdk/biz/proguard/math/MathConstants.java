package com.bytedance.sdk.commonsdk.biz.proguard.math;

/**
 * Static final constants are inlined by callers at compile time, so changing a value needs them
 * recompiled.
 */
public final class MathConstants extends ConstantsBase {

    /**
     * The {@code double} value that is closer than any other to <i>e</i>, the base of the natural
     * logarithms.
     */
    public static final double E = 2.718281828459045;

    /**
     * The {@code double} value that is closer than any other to <i>&pi;</i>, the ratio of the
     * circumference of a circle to its diameter.
     */
    public static final double PI = 3.141592653589793;
}
