package io.token.talk.base.business.network.entity.solana

import java.io.Serializable

/**
 * JSON-RPC error object of a Solana reply.
 */
class SolanaError : Serializable {
    var code: Int = 0
    var message: String = ""
}
