/*
 * Pairs a nullable blockhash string with a nullable last valid block height that starts at zero.
 */
package io.token.talk.base.business.network.entity.solana

class SolanaBlockHash {
    var blockhash: String? = null
    var lastValidBlockHeight: Int? = 0
}
