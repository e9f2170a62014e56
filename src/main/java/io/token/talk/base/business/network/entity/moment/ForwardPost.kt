/*
 * Pairs a forward count with the list of forwarding users, which is null when absent.
 */
package io.token.talk.base.business.network.entity.moment

import java.io.Serializable

/**
 * 转发数据
 * tabs:  user_id  name
 */
class ForwardPost : Serializable {
    var count: Int = 0
    var forward: List<ForwardPostUser>? = null
}
