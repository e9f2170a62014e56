/*
 * Wraps nullable SolanaTokenData, the first step toward the parsed token amount.
 */
package io.token.talk.base.business.network.entity.solana

class SolanaTokenAccount {
    var data: SolanaTokenData? = null
}
