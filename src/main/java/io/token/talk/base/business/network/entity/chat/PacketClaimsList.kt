/*
 * One claim entry: user fields, received_amount as a string defaulting to "0", and a Long time.
 */
package io.token.talk.base.business.network.entity.chat

class PacketClaimsList {
    var asset_symbol: String? = ""
    var avatar: String? = ""
    var beste: Boolean? = false
    var name: String? = ""
    var received_amount: String? = "0"
    var time: Long? = 0L
    var user_code: String? = ""
}
