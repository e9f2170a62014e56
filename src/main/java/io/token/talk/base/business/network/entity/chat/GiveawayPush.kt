/*
 * Serializable payload for publishing a giveaway. Every field except information is non-null, and
 * duration is a Long.
 */
package io.token.talk.base.business.network.entity.chat

import java.io.Serializable

class GiveawayPush : Serializable {
    var title: String = ""
    var background_url: String = ""
    var content: String = ""
    var gid: String = ""
    var amount = 0
    var duration: Long = 0L
    var require_join = false
    var information: String? = ""
}
