/*
 * Serializable holder of one entry: scalar fields plus an optional list of FavoritesMessage
 * entries in msg.
 */
package io.token.talk.base.business.network.entity

import java.io.Serializable

class FavorInfo : Serializable {
    var id: Int = 0
    /**
     * type defaults to 1, unlike id and created_at, which start at zero.
     */
    var type: Int = 1
    var avatar: String? = ""
    var content: String? = ""
    var favorite_id: String? = ""
    var created_at: Long = 0
    var image: String? = ""
    var small_title: String? = ""
    var msg: List<FavoritesMessage>? = null
}
