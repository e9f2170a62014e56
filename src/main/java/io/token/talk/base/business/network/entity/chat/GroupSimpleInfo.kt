/*
 * Group summary with non-null defaults; role starts as MemberRoleType.MEMBER's code, so an unset
 * role reads as member.
 */
package io.token.talk.base.business.network.entity.chat

import io.token.talk.base.business.enums.MemberRoleType

class GroupSimpleInfo {
    var announcement = ""
    var announcement_version:String? = ""
    var avatars = listOf<String>()
    var chat_speed = 0
    var member_count = 0
    var mute_all = 0
    var mute_time = 0
    var name = ""
    var role = MemberRoleType.MEMBER.code

}
