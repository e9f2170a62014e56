/*
 * Lists wallet tokens with total value and profit figures as non-null strings defaulting to "0".
 */
package io.token.talk.base.business.network.entity.wallet

class WalletAssets {
    var tokens: List<TokenItem>? = null
    var total_profit_amount: String = "0"
    var total_profit_percent: String = "0"
    var total_value: String = "0"
}
