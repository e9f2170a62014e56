/*
 * Serializable user profile in which address is the only non-nullable field, defaulting to empty.
 */
package io.token.talk.base.business.network.entity

class UserInfo : java.io.Serializable {
    var userId: String? = ""
    var avatar: String?  = ""
    var username: String? = ""
    var address: String = ""
    var bio: String? = ""
}
