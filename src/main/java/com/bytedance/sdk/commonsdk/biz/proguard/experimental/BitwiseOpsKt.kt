package com.bytedance.sdk.commonsdk.biz.proguard.experimental

import com.bytedance.sdk.commonsdk.biz.proguard.stdlib.SinceKotlin
import com.bytedance.sdk.commonsdk.biz.proguard.unsigned.InlineOnly

/** Performs a bitwise AND operation between the two values. */
@SinceKotlin("1.1")
@InlineOnly
public inline infix fun Byte.andBytes(that: Byte): Byte = (this.toInt() and that.toInt()).toByte()
/** Performs a bitwise OR operation between the two values. */
@SinceKotlin("1.1")
@InlineOnly
public inline infix fun Byte.orBytes(that: Byte): Byte = (this.toInt() or that.toInt()).toByte()
/** Performs a bitwise XOR operation between the two values. */
@SinceKotlin("1.1")
@InlineOnly
public inline infix fun Byte.xorBytes(that: Byte): Byte = (this.toInt() xor that.toInt()).toByte()

/** Performs a bitwise AND operation between the two values. */
@SinceKotlin("1.1")
@InlineOnly
public inline infix fun Short.andShorts(that: Short): Short = (this.toInt() and that.toInt()).toShort()
/** Performs a bitwise OR operation between the two values. */
@SinceKotlin("1.1")
@InlineOnly
public inline infix fun Short.orShorts(that: Short): Short = (this.toInt() or that.toInt()).toShort()
/** Performs a bitwise XOR operation between the two values. */
@SinceKotlin("1.1")
@InlineOnly
public inline infix fun Short.xorShorts(that: Short): Short = (this.toInt() xor that.toInt()).toShort()

/** Inverts the bits. */
@SinceKotlin("1.1")
@InlineOnly
public inline fun Byte.invBytes(): Byte = this.toInt().inv().toByte()

/** Inverts the bits. */
@SinceKotlin("1.1")
@InlineOnly
public inline fun Short.invShorts(): Short = this.toInt().inv().toShort()
