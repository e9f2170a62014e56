/*
 * Global market figures: cap and volume, their dated history lists, the percentage changes since
 * yesterday and an optional fear and greed index.
 */
package io.token.talk.base.business.network.entity.market

//市场全球指标
class MarketGlobalMetrics {
    /**
     * Cap and volume are kept as strings that start as "0", so callers must parse them before
     * doing arithmetic.
     */
    var market_cap: String? = "0"
    var total_volume: String? = "0"
    var market_cap_list: List<MarketDataList>? = null
    var total_volume_list: List<MarketDataList>? = null
    var total_market_cap_yesterday_percentage_change: Double? = 0.0
    var total_volume_24h_yesterday_percentage_change: Double? = 0.0
    var last_updated: String? = ""
    var fear_greed_index: FearGreedIndex? = null
    var cache_hit: Boolean = false
}
