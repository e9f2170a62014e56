/*
 * A generic serializable envelope holding an error, a version string, an id defaulting to "0" and
 * a SolanaResult that wraps T.
 */
package io.token.talk.base.business.network.entity.solana

import java.io.Serializable

class SolanaResponse<T> : Serializable {
    var error: SolanaError? = null
    var jsonrpc: String? = null
    var result: SolanaResult<T>? = null
    var id: String? = "0"
}
