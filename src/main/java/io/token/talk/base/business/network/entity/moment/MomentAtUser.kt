/*
 * Records a mentioned user with start and end ints, a Boolean offset, a pic and user identifiers;
 * every string field defaults to null.
 */
package io.token.talk.base.business.network.entity.moment

import java.io.Serializable

/**
 * MentionUsers
 */
class MomentAtUser : Serializable {
    var end: Int = 0
    var offset: Boolean = false
    var pic: String? = null
    var start: Int = 0
    var user_code: String? = null
    var username: String? = null

}
