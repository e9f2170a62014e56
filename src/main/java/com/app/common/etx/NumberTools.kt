package com.app.common.etx

import java.math.BigDecimal

fun numberToBigDecimal(number: Number?): BigDecimal {
    // Going through the Double's string form keeps 0.1 as 0.1, not its binary expansion. Null
    // gives zero, and NaN or infinity throws.
    return BigDecimal((number?.toDouble() ?: 0.0).toString())
}

fun stringToBigDecimal(s: String?): BigDecimal {
    return BigDecimal(parseDoubleOrZero(s).toString())
}

/**
 * Null or unparsable text gives 0.0.
 */
fun parseDoubleOrZero(s: String?): Double {
    return s?.toDoubleOrNull() ?: 0.0
}

/**
 * Null or unparsable text gives 0.
 */
fun String?.toSafeInt(): Int = this?.trim()?.toIntOrNull() ?: 0

/**
 * Same as stringToBigDecimal.
 */
fun String?.toDecimal(): BigDecimal = stringToBigDecimal(this)

/**
 * Same as stringToBigDecimal.
 */
fun String?.parseDecimal(): BigDecimal = stringToBigDecimal(this)

/**
 * Number helpers called as NumberTools.x from Kotlin and Java.
 */
object NumberTools {
    /** Null or unparsable text gives 0.0. */
    @JvmStatic
    fun toDouble(s: String?): Double = parseDoubleOrZero(s)

    /** Null or unparsable text gives zero. */
    @JvmStatic
    fun parseBigDecimal(s: String?): BigDecimal = stringToBigDecimal(s)

    /** The value's text as a BigDecimal; null or unparsable gives zero. */
    @JvmStatic
    fun toBigDecimal(value: Any?): BigDecimal = stringToBigDecimal(value?.toString())

    /** Null gives zero. */
    @JvmStatic
    fun orZero(value: BigDecimal?): BigDecimal = value ?: BigDecimal.ZERO

    /** Drops trailing zeros, e.g. 1.500 gives 1.5. */
    @JvmStatic
    fun normalize(value: BigDecimal): BigDecimal = value.stripTrailingZeros()

    /** Plain text without exponent, e.g. 1E+3 gives "1000". */
    @JvmStatic
    fun format(value: BigDecimal): String = value.toPlainString()
}
