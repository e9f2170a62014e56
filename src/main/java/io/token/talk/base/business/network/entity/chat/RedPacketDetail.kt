/*
 * Serializable packet detail with nullable Boolean flags defaulting to false, a received_amount
 * string defaulting to "0", and a packet_id.
 */
package io.token.talk.base.business.network.entity.chat

import java.io.Serializable

class RedPacketDetail : Serializable {
    var asset_symbol: String? = ""
    var avatar: String? = ""

    var beste: Boolean? = false
    var expired: Boolean? = false
    var finished: Boolean? = false
    var icon: String? = ""
    var name: String? = ""
    var received: Boolean? = false
    var received_amount: String? = "0"
    var packet_id: String? = ""
    var title: String? = ""
}
