/*
 * Holds six strings; id, avatar and name are nullable, while address, solAddress and tronAddress
 * are non-null and start empty.
 */
package io.token.talk.base.business.network.entity

class ChatExtra {
    var id: String? = ""
    var avatar: String? = ""
    var name: String? = ""
    var address: String = ""
    var solAddress: String = ""
    var tronAddress: String = ""
}
