/*
 * Holds a total count and a nullable list of TokenMarketList entries.
 */
package io.token.talk.base.business.network.entity.market

class TokenMarket {
    var total: Int = 0
    var list: List<TokenMarketList>? = null
}
