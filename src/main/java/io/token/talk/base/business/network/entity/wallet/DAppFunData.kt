/*
 * Carries one DApp request of a given kind, with the callbacks that report approval or
 * cancellation.
 */
package io.token.talk.base.business.network.entity.wallet

import androidx.annotation.Keep

import java.io.Serializable
import java.math.BigInteger

import kotlin.jvm.JvmField

@Keep
class DAppFunData : Serializable {
  var type : DAppFunType = DAppFunType.CONNECT
  /**
   * Chain 1 is used when the sender sets no chain.
   */
  var chainId: Long = 1
  var funName = ""
  var source = ""
  var data = ""
  var transfer: EthereumTransfer? = null
  var hexInfo: HexData? = null
  var amount = "0"
  
  @JvmField
  var onAgreed: (BigInteger, SuggestedGasFeesItem?) -> Unit = { _, _ -> }

  @JvmField
  var onCancel: () -> Unit = {  }
}
