/*
 * One notification record with strings defaulting to empty, group_avatars to null, and id, status
 * and type codes defaulting to zero.
 */
package io.token.talk.base.business.network.entity.chat

class Notifications {
    var avatar : String? = ""
    var content : String? = ""
    var created_at : String? = ""
    var gid : String? = ""
    var group_avatars : List<String>? = null
    var group_name : String? = ""
    var id : Int = 0
    var relation_user_code : String? = ""
    var status : Int = 0
    var type : Int = 0
    var username : String? = ""
    var redirect : String? = ""
}
