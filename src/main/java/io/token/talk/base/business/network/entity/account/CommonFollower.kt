/*
 * Serializable minimal follower record with user code, avatar and name, all nullable.
 */
package io.token.talk.base.business.network.entity.account

class CommonFollower : java.io.Serializable {
    var user_code: String? = ""
    var avatar: String?  = ""
    var username: String? = ""
}
