/*
 * Wraps nullable info, so the path to an amount runs data, then parsed, then info, then
 * tokenAmount.
 */
package io.token.talk.base.business.network.entity.solana

class SolanaTokenParsed {
    var info: SolanaTokenParsedInfo? = null
}
