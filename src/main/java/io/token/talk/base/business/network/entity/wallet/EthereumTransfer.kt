/*
 * Describes one outgoing transfer, with hex-string fields and a BigInteger amount.
 */
package io.token.talk.base.business.network.entity.wallet

import java.io.Serializable
import java.math.BigInteger

class EthereumTransfer : Serializable {
  var isNativeToken : Boolean = false
  var amountToWei = BigInteger.ZERO
  var tokenAddress : String? = null
  var from : String = ""
  var contract_address : String? = null
  var data : String? = null
  var to : String? = null
  var value : String = ""
  var gas : String = ""
  
  /**
   * True only for null, empty, "0x" or "0x0" data; "0x00" returns false.
   */
  fun isBaseTransfer() : Boolean {
    return data.isNullOrEmpty() || data == "0x" || data == "0x0"
  }
}
