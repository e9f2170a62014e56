/*
 * Pairs a forwarding user's name and user_id, both defaulting to empty strings.
 */
package io.token.talk.base.business.network.entity.moment

import java.io.Serializable

class ForwardPostUser : Serializable {
    var name: String? = ""
    var user_id: String? = ""
}
