@file:JvmName("NumberTools")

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
