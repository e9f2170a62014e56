/*
 * Wraps a list of posts with a total count; posts may be null.
 */
package io.token.talk.base.business.network.entity.moment

class MomentData {
    var posts: List<MomentInfo>? = null
    var total: Int = 0
}
