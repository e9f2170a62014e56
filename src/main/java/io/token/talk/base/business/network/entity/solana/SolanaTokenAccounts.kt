/*
 * Pairs a nullable account with its nullable pubkey string.
 */
package io.token.talk.base.business.network.entity.solana

class SolanaTokenAccounts {
    var account: SolanaTokenAccount? = null
    var pubkey: String? = null
}
