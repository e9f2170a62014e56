/*
 * One serializable candle with a time string and nullable open, high, low, close and volume
 * values.
 */
package io.token.talk.base.business.network.entity.market

import java.io.Serializable

class MarketKLinePoints : Serializable {
    var time: String? = ""
    var open: Double? = 0.0
    var high: Double? = 0.0
    var low: Double? = 0.0
    var close: Double? = 0.0
    var volume: Double? = 0.0
}
