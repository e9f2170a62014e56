/*
 * Serializable member entry; plus and reduce return fresh entries with type 1 or -1, leaving every
 * other field at its default.
 */
package io.token.talk.base.business.network.entity.chat

import java.io.Serializable

class GroupTopMember : Serializable {
    var role = 0
    var type = 0                // -1:reduce 1:plus
    var user_code = ""
    var username = ""
    var avatar = ""
    fun plus () : GroupTopMember {
        return GroupTopMember().apply {
            this.type = 1
        }
    }

    fun reduce () : GroupTopMember {
        return GroupTopMember().apply {
            this.type = -1
        }
    }
}
