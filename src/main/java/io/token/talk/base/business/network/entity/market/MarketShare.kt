/*
 * Serializable bundle of market details, K-line data and a share URL.
 */
package io.token.talk.base.business.network.entity.market

import java.io.Serializable

class MarketShare:Serializable {
    var market:TokenMarketDetails? = null

    var kline: MarketKLine? = null

    var shareUrl:String? = ""
}
