/*
 * Wraps a single integer comment_id, which defaults to zero.
 */
package io.token.talk.base.business.network.entity.moment

class CommentReply {
    var comment_id: Int = 0
}
