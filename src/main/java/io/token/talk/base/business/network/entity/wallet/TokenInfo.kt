/*
 * Pairs a token address and symbol with an amount, all nullable strings.
 */
package io.token.talk.base.business.network.entity.wallet

class TokenInfo {
    var address: String? = ""
    var symbol: String? = ""
    var amount: String? = ""
}
