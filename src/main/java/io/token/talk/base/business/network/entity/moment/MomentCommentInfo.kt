/*
 * Describes one comment that can nest replies as a list of the same type, forming a tree. replies
 * starts empty, and reply_count is a separate field rather than that list's size.
 */
package io.token.talk.base.business.network.entity.moment

import java.io.Serializable
import java.util.ArrayList

class MomentCommentInfo : Serializable {
    var id: Int? = 0
    var post_id: String? = ""
    var parent_id: Int? = 0
    var avatar: String? = ""
    var content: String? = null
    var time: String? = ""
    var user_code: String? = null
    var username: String? = null
    var reply_name: String? = null
    var state: Int = 0
    var replies: List<MomentCommentInfo>? = ArrayList()
    var last_time: Long = 0L
    var reply_count: Int = 0
}
