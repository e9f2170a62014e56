/*
 * Holds a nullable token amount and a nullable native flag that defaults to false.
 */
package io.token.talk.base.business.network.entity.solana

class SolanaTokenParsedInfo {
    var tokenAmount: SolanaTokenAmount? = null
    var isNative: Boolean? = false
}
