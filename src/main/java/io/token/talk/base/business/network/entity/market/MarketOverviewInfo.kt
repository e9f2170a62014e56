/*
 * Wraps a nullable string-to-string map of overview entries, which stays null until assigned.
 */
package io.token.talk.base.business.network.entity.market

import java.util.HashMap

class MarketOverviewInfo {
    var map: HashMap<String, String>? = null
}
