package io.token.talk.base.business.network

/**
 * Relative endpoint paths for market data, all under marketdata/.
 */
object ApiMarket {
    const val API_MARKET_TOKEN_LIST = "marketdata/token/list"
    const val API_MARKET_GLOBAL_METRICS = "marketdata/global_metrics"
    const val API_MARKET_TOKEN_SEARCH = "marketdata/token/search"
    const val API_MARKET_KLINE = "marketdata/kline"
    const val API_MARKET_TOKEN_INFO = "marketdata/token/info"
    const val API_MARKET_TOKEN_PICKS = "marketdata/token/picks"
    /**
     * Singular token/pick, unlike the plural token/picks path above, so the two differ by one
     * letter.
     */
    const val API_MARKET_TOKEN_COLLECT = "marketdata/token/pick"
}
