/*
 * Packet claim summary: expired, finished and received flags, amount and quantity totals, and a
 * nullable list of PacketClaimsList entries.
 */
package io.token.talk.base.business.network.entity.chat

class PacketClaims {
    var asset_symbol: String? = ""
    var avatar: String? = ""

    var expired: Boolean? = false
    var finished: Boolean? = false
    var icon: String? = ""
    var list: List<PacketClaimsList>? = null
    var name: String? = ""
    var received: Boolean? = false
    /**
     * Amounts are strings defaulting to "0"; both quantity counts are Ints.
     */
    var received_amount: String? = "0"
    var title: String? = ""
    var total_amount: String? = "0"
    var total_quantity: Int = 0
    var total_received_amount: String? = "0"
    var total_received_quantity: Int = 0
    var user_code: String? = ""
}
