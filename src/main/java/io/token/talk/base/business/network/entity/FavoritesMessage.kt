/*
 * Plain holder in which every string field starts null and every numeric field, including the
 * three Long time values, starts at zero.
 */
package io.token.talk.base.business.network.entity

class FavoritesMessage {
    var content: String? = null
    var gid: String? = null
    var height: Int = 0
    var msg_id: String? = null
    var name: String? = null
    var time: Long = 0
    var time_len: Long = 0
    var timestamp: Long = 0
    var type: Int = 0
    var user_code: String? = null
    var width: Int = 0
}
