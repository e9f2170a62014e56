/*
 * Holds one row of a token market listing; price, change and volume fields default to numeric
 * strings such as "0" or "0.0", and id is a nullable Long.
 */
package io.token.talk.base.business.network.entity.market

class TokenMarketList {
    var cny_price: String? = "0.0"
    var icon: String? = ""
    var id: Long? = 0L
    var market_cap: String? = "0"
    var name: String? = ""
    var price_change_24h: String? = "0"
    var rank: String? = ""
    var symbol: String? = ""
    var token_address: String? = ""
    var usd_price: String? = "0"
    var volume_24h: String? = "0"
}
