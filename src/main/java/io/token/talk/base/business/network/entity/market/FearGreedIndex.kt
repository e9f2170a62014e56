/*
 * Holds a fear and greed index value, its classification text and its update time.
 */
package io.token.talk.base.business.network.entity.market

class FearGreedIndex  {
    var value: Int = 0
    var value_classification: String? = ""
    var update_time: String? = ""
}
