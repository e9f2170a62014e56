/*
 * User summary in which user_code is the only non-null string; the two counts start at zero.
 */
package io.token.talk.base.business.network.entity

class RecommendUser {
    var username: String? = ""
    var user_code: String = ""
    var avatar: String? = ""
    var bio: String? = ""
    var following_count: Int = 0
    var follower_count: Int = 0
}
