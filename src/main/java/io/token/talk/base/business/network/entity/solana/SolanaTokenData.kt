/*
 * Holds the nullable parsed content and a program string defaulting to empty.
 */
package io.token.talk.base.business.network.entity.solana

class SolanaTokenData {
    var parsed: SolanaTokenParsed? = null
    var program: String? = ""
}
