/*
 * The same envelope as SolanaResponse, except that result is a plain nullable string and not a
 * wrapped value.
 */
package io.token.talk.base.business.network.entity.solana

import java.io.Serializable

class SolanaSendTransactionResponse : Serializable {
    var error: SolanaError? = null
    var jsonrpc: String? = null
    var result: String? = null
    var id: String? = "0"
}
