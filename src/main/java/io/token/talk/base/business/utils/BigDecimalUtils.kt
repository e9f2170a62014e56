/*
 * Formats and scales token and fiat amounts held as BigDecimal. It can truncate toward zero to a
 * given number of decimals, shorten long runs of leading fractional zeros with subscript digits,
 * abbreviate with K, M or B, and scale by powers of ten or by web3j Ether units. truncateDecimals
 * is the core that formatUsd, toScale, formatWithSixDecimals and toSubscriptPlainString all build
 * on.
 */
package io.token.talk.base.business.utils

import android.content.Context

import com.app.common.etx.NumberTools

import io.token.talk.base.business.R

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat

import org.web3j.utils.Convert

object BigDecimalUtils {
    fun formatUsd(ctx: Context, value: BigDecimal): String {
        // BigDecimal's == also compares scale, so a zero of 0.00 takes the second branch, and
        // truncateDecimals prints it as "0".
        return if (value == BigDecimal.ZERO) {
            ctx.getString(R.string.value_symbol, "$", "0.00")
        } else {
            ctx.getString(R.string.value_symbol, "$", truncateDecimals(value, 2))
        }
    }

    /**
     * Null or non-positive input gives 0. Dividing by a power of ten always ends in a finite
     * decimal, so no rounding mode is needed: 1500000 with 6 gives 1.5. A negative decimalNum
     * makes pow throw ArithmeticException.
     */
    fun divideByPowerOfTen(decimal: BigDecimal?, decimalNum: Int): BigDecimal {
        return if (decimal != null && decimal.compareTo(BigDecimal.ZERO) > 0) {
            decimal.divide(BigDecimal.TEN.pow(decimalNum)) ?: BigDecimal.ZERO
        } else {
            BigDecimal(0)
        }
    }

    /**
     * Cuts extra decimals instead of rounding them, and drops trailing zeros. For example, 1.23999
     * with 2 gives "1.23", and 100 gives "100" because toPlainString avoids "1E+2".
     */
    fun truncateDecimals(value: BigDecimal, decimalsCount: Int): String {
        val plainText = value.stripTrailingZeros().toPlainString()
        val decimalIndex = plainText.indexOf(".")

        if (decimalIndex == -1) {
            return BigDecimal(plainText).stripTrailingZeros().toPlainString()
        }
        val decimalPart = plainText.substring(decimalIndex + 1)
        if (decimalPart.trimEnd('0').isEmpty()) {
            return BigDecimal(plainText.substring(0, decimalIndex)).stripTrailingZeros().toPlainString()
        }
        // DOWN moves toward zero, so -1.239 becomes -1.23, and 0.009 with 2 becomes 0.00, which is
        // printed as "0".
        return BigDecimal(plainText).setScale(decimalsCount, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }

    /**
     * Example: 0.0000012345 with 8 is first truncated to "0.00000123". That has five leading
     * fractional zeros, so the result is "0.0₅123".
     */
    fun toSubscriptPlainString(value: BigDecimal, decimalsCount: Int): String {
        val truncatedStr = truncateDecimals(value, decimalsCount)
        val truncatedBD = BigDecimal(truncatedStr).stripTrailingZeros()
        val truncatedStrActual = truncatedBD.toPlainString()
        val parts = truncatedStrActual.split(".")
        if (parts.size == 1) return parts[0]
        val decimalPart = parts[1]
        var zeroCount = 0
        for (char in decimalPart) {
            if (char == '0') zeroCount++
            else break
        }
        // A run of fewer than four zeros stays plain, for example "0.000123".
        if (zeroCount >= 4) {
            val remainingDecimal = decimalPart.substring(zeroCount)
            val subscriptMap =
                mapOf(
                    '0' to '₀',
                    '1' to '₁',
                    '2' to '₂',
                    '3' to '₃',
                    '4' to '₄',
                    '5' to '₅',
                    '6' to '₆',
                    '7' to '₇',
                    '8' to '₈',
                    '9' to '₉',
                    "10" to "₁₀",
                    "11" to "₁₁",
                    "12" to "₁₂",
                    "13" to "₁₃",
                    "14" to "₁₄",
                    "15" to "₁₅",
                )
            // Each digit of the zero count is looked up as a single Char, so a count of 12 becomes
            // "₁₂" from '1' and '2'.
            val subscriptZero = zeroCount.toString().map { subscriptMap[it] ?: it }.joinToString("")
            return "${parts[0]}.0$subscriptZero$remainingDecimal"
        }
        return truncatedBD.toPlainString()
    }

    /**
     * Thresholds are checked from largest to smallest, and the first one the value reaches is
     * used. Division by a power of ten is exact. DecimalFormat then keeps up to two decimals using
     * HALF_EVEN rounding and the default locale's symbols: 1234567 gives "1.23M". Values below
     * 1000, including negative ones, get no suffix.
     */
    fun formatAbbreviated(value: BigDecimal): String {
        val units =
            listOf(
                BigDecimal("1000000000") to "B",
                BigDecimal("1000000") to "M",
                BigDecimal("1000") to "K",
            )
        for ((factor, suffix) in units) {
            if (value >= factor) {
                val divided = value.divide(factor)
                val formatted = DecimalFormat("#.##").format(divided)
                return "$formatted$suffix"
            }
        }
        return DecimalFormat("#.##").format(value)
    }

    /**
     * Same as truncateDecimals for a number given as text; unparsable text gives "0".
     */
    fun toScale(value: String?, decimalsCount: Int): String =
        truncateDecimals(NumberTools.parseBigDecimal(value), decimalsCount)

    /**
     * Same as toScale with 6 decimals.
     */
    fun formatWithSixDecimals(value: String?): String {
        return truncateDecimals(NumberTools.parseBigDecimal(value), 6)
    }
    
    /**
     * Treats the value as gwei and multiplies it by 10^9 to get wei. toBigInteger drops any
     * fraction that remains, and null counts as 0. For example, 1.5 gives 1500000000.
     */
    fun toGweiInteger(value: BigDecimal?): BigInteger =
        Convert.toWei(value ?: BigDecimal.ZERO, Convert.Unit.GWEI).toBigInteger()

    /**
     * Multiplies by 10^decimals. Counts that are multiples of three up to 27 go through the
     * matching web3j unit, and any other count uses pow directly: 2.5 with 6 gives 2500000. Null
     * or non-positive input gives 0.
     */
    fun toWei(value: BigDecimal?, decimals: Int): BigDecimal {
        if (value == null || value <= BigDecimal.ZERO) return BigDecimal.ZERO
        when (decimals) {
            0 -> return Convert.toWei(value, Convert.Unit.WEI)
            3 -> return Convert.toWei(value, Convert.Unit.KWEI)
            6 -> return Convert.toWei(value, Convert.Unit.MWEI)
            9 -> return Convert.toWei(value, Convert.Unit.GWEI)
            12 -> return Convert.toWei(value, Convert.Unit.SZABO)
            15 -> return Convert.toWei(value, Convert.Unit.FINNEY)
            18 -> return Convert.toWei(value, Convert.Unit.ETHER)
            21 -> return Convert.toWei(value, Convert.Unit.KETHER)
            24 -> return Convert.toWei(value, Convert.Unit.METHER)
            27 -> return Convert.toWei(value, Convert.Unit.GETHER)
            else -> return value.multiply(BigDecimal.TEN.pow(decimals)) ?: BigDecimal.ZERO
        }
    }

}
