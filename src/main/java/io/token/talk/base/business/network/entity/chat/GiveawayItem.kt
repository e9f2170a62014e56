/*
 * Holds the summary of one giveaway for list display. It is Serializable, as is its publisher
 * type, so a whole instance can be serialized together.
 */
package io.token.talk.base.business.network.entity.chat

import java.io.Serializable

class GiveawayItem : Serializable {
    var giveaway_id: String = ""
    var title: String = ""
    var background_url: String? = ""
    var content: String = ""
    var amount = 0
    var publisher: GiveawayPublisher? = null
    var status = 0
    var start_time: Long? = 0L
    var end_time: Long? = 0L
    var information: String? = ""
}
