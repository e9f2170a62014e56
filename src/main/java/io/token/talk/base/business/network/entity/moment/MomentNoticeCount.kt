/*
 * A serializable holder for one count, zero until set.
 */
package io.token.talk.base.business.network.entity.moment

import java.io.Serializable

/**
 * Unread moment notifications (messages/post_notifications/count).
 */
class MomentNoticeCount : Serializable {
    var count: Int = 0
}
