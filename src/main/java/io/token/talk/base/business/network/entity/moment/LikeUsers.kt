/*
 * Describes one user who liked a post: user code, username and avatar.
 */
package io.token.talk.base.business.network.entity.moment

import java.io.Serializable

class LikeUsers : Serializable {
    var user_code: String? = ""
    var username: String? = ""
    var avatar: String? = ""
}
