@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util.bits

import kotlin.internal.InlineOnly

/**
 * The binary `and` function for the Byte type.
 */
@SinceKotlin("1.1")
@Suppress("NOTHING_TO_INLINE")
@InlineOnly
public inline infix fun Byte.and(other: Byte): Byte = (this.toInt() and other.toInt()).toByte()

/**
 * The binary `and` function for the Short type.
 */
@SinceKotlin("1.1")
@Suppress("NOTHING_TO_INLINE")
@InlineOnly
public inline infix fun Short.and(other: Short): Short = (this.toInt() and other.toInt()).toShort()


/**
 * The inverse function for the Byte type.
 */
@SinceKotlin("1.1")
@Suppress("NOTHING_TO_INLINE")
@InlineOnly
public inline fun Byte.inv(): Byte = this.toInt().inv().toByte()

/**
 * The inverse function for the Short type.
 */
@SinceKotlin("1.1")
@Suppress("NOTHING_TO_INLINE")
@InlineOnly
public inline fun Short.inv(): Short = this.toInt().inv().toShort()


/**
 * The binary `or` function for the Byte type.
 */
@SinceKotlin("1.1")
@Suppress("NOTHING_TO_INLINE")
@InlineOnly
public inline infix fun Byte.or(other: Byte): Byte = (this.toInt() or other.toInt()).toByte()

/**
 * The binary `or` function for the Short type.
 */
@SinceKotlin("1.1")
@Suppress("NOTHING_TO_INLINE")
@InlineOnly
public inline infix fun Short.or(other: Short): Short = (this.toInt() or other.toInt()).toShort()


/**
 * The binary `xor` function for the Byte type.
 */
@SinceKotlin("1.1")
@Suppress("NOTHING_TO_INLINE")
@InlineOnly
public inline infix fun Byte.xor(other: Byte): Byte = (this.toInt() xor other.toInt()).toByte()

/**
 * The binary `xor` function for the Short type.
 */
@SinceKotlin("1.1")
@Suppress("NOTHING_TO_INLINE")
@InlineOnly
public inline infix fun Short.xor(other: Short): Short = (this.toInt() xor other.toInt()).toShort()
