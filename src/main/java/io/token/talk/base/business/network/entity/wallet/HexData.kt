/*
 * Holds hex and text signature strings plus an approval flag, approval address and BigInteger
 * value, all non-null with empty or zero defaults.
 */
package io.token.talk.base.business.network.entity.wallet

import java.io.Serializable
import java.math.BigInteger

class HexData : Serializable {
    var is_approve: Boolean = false
    var hex_signature: String = ""
    var text_signature: String = ""
    var approveAddress: String = ""
    var approveValue: BigInteger = BigInteger.ZERO

}
