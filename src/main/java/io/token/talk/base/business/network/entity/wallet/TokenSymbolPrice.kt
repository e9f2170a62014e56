/*
 * Links a chain id and token address to a price held as a Double.
 */
package io.token.talk.base.business.network.entity.wallet

class TokenSymbolPrice {
    var chain_id: Long = 0
    var token_address: String? = ""
    var price: Double = 0.0
}
