/*
 * Serializable publisher info with a user code, a name and an avatar.
 */
package io.token.talk.base.business.network.entity.chat

import java.io.Serializable

class GiveawayPublisher : Serializable {
    var user_code: String? = ""
    var username: String? = ""
    var avatar: String? = ""
}
