/*
 * A serializable candlestick series for one token on one chain, holding the points, the paging
 * fields and the interval.
 */
package io.token.talk.base.business.network.entity.market

import java.io.Serializable

class MarketKLine : Serializable {
    var chain: String? = ""
    var token_address: String? = ""
    var points: List<MarketKLinePoints>? = null
    var total_count: Int = 0
    var limit: Long? = 0
    var to_time: Long? = 0
    var pair_id: String? = ""
    var interval: String? = ""
}
