/*
 * Describes one user; only username is non-null, and the other fields start as empty strings.
 */
package io.token.talk.base.business.network.entity.chat

class SessionUserInfo {
    var user_code:String?=""
    var username:String=""
    var avatar:String?=""
    var remark_name:String?=""
}
