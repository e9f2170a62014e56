package io.token.talk.base.business.network

/**
 * Relative endpoint paths for posts: feeds, creation, detail, forwarding, updates, comments,
 * likes, dislikes, top, deletion, tags and post notifications, mostly under posts/.
 */
object ApiMoment {
    const val API_MOMENT_LATEST: String = "posts/public_feed"
    const val API_MOMENT_POSTS: String = "posts/create"
    const val API_MOMENT_DETAIL: String = "posts/detail"
    const val API_MOMENT_FORWARD: String = "posts/forward"
    const val API_MOMENT_UPDATE: String = "posts/update"
    const val API_MOMENT_COMMENTS: String = "posts/comments"
    const val API_MOMENT_COMMENT: String = "posts/comments/create"
    const val API_MOMENT_DISLIKE: String = "posts/dislike"
    const val API_MOMENT_LIKE: String = "posts/like"
    /**
     * The trailing underscore is part of the constant's name, and callers must use it as written.
     */
    const val API_MOMENT_COMMENT_DELETE_: String = "posts/comments/delete"
    const val API_MOMENT_TOP: String = "posts/top"
    /**
     * This path is under users/, not posts/.
     */
    const val API_MOMENT_USERS_LATEST: String = "users/posts"
    const val API_MOMENT_FOLLOWING: String = "posts/following"
    const val API_MOMENT_DELETE: String = "posts/delete"
    const val API_MOMENT_TOPIC: String = "posts/tags"
    const val API_MOMENT_TOPIC_HOT: String = "posts/tags/hot"
    /**
     * Shares the messages/post_notifications prefix with the list path below and adds /count.
     */
    const val API_MOMENT_NOTICE_COUNT: String = "messages/post_notifications/count"
    const val API_MOMENT_NOTIFICATIONS: String = "messages/post_notifications"

}
