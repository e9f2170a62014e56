/*
 * A serializable name and value pair, both nullable strings, for one market metric.
 */
package io.token.talk.base.business.network.entity.market

import java.io.Serializable

class MarketMetrics : Serializable {
    var name: String? = ""
    var value: String? = ""
}
