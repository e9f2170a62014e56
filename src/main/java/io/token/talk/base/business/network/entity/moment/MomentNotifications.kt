/*
 * Mutable holder for one moment notification, where every field has a default of null, zero or
 * true.
 */
package io.token.talk.base.business.network.entity.moment

class MomentNotifications {
    var avatar: String? = null
    var content: String? = null
    var created_at: String? = null
    var id: Int = 0
    var post_content: String? = null
    var post_id: String? = null
    var post_image: String? = null
    var relation_user_code: String? = null
    var type: Int = 0
    var username: String? = null
    /**
     * This defaults to true, so an entry whose value is never set counts as read.
     */
    var is_read: Boolean = true

}
