package io.token.talk.base.business.utils

import org.web3j.utils.Numeric
import java.math.BigInteger

/**
 * Hex numbers of wallet transactions.
 */
object Hex {
    /**
     * The number a hex string ("0x..." or bare) stands for; null when the string is null or empty.
     */
    @JvmStatic
    fun toBigInteger(hex: String?): BigInteger? = if (hex.isNullOrEmpty()) null else Numeric.toBigInt(hex)
}
