/*
 * Exposes Float limits and special values both as compile-time constants and as zero-argument
 * functions returning the same values. SIZE_BYTES 4 and SIZE_BITS 32 describe a Float's width.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support

object FloatConstants {
    @SinceKotlin("1.4")
    const val NEGATIVE_INFINITY: Float = Float.NEGATIVE_INFINITY

    @SinceKotlin("1.4")
    const val SIZE_BYTES: Int = 4

    /**
     * MIN_VALUE is the smallest positive Float, not the most negative one.
     */
    @SinceKotlin("1.4")
    const val MIN_VALUE: Float = Float.MIN_VALUE

    @SinceKotlin("1.4")
    const val NaN: Float = Float.NaN

    @SinceKotlin("1.4")
    const val SIZE_BITS: Int = 32

    @SinceKotlin("1.4")
    const val MAX_VALUE: Float = Float.MAX_VALUE

    @SinceKotlin("1.4")
    const val POSITIVE_INFINITY: Float = Float.POSITIVE_INFINITY

    fun maxValue(): Float = Float.MAX_VALUE

    fun positiveInfinity(): Float = Float.POSITIVE_INFINITY

    fun negativeInfinity(): Float = Float.NEGATIVE_INFINITY

    fun nan(): Float = Float.NaN

    fun minValue(): Float = Float.MIN_VALUE
}
