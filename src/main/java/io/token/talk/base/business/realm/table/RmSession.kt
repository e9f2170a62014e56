/*
 * Realm row holding one session's state: target, unread and mention counts, last message preview,
 * draft, pin and mute flags, and member role. Realm subclasses it to persist it, so it stays open
 * with a no-arg constructor; id is the primary key, and targetId is indexed for queries that
 * filter on it.
 */
package io.token.talk.base.business.realm.table

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.token.talk.base.business.enums.MemberRoleType

@RealmClass
open class RmSession : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    @Index
    var targetId: String = ""
    var userId: String? = ""
    var time: Long = 0
    var unRead = 0
    var latestMessage: String? = ""
    var draft: String? = ""
    var chatSpeed = 0
    var sessionType: Int? = 0
    var lastMessageSendTime: Long = 0
    var isTop = false
    var isMute = false
    var isAdmin = false
    var isMuteAll = false
    /**
     * Realm stores the role as its Int code rather than the enum, and a new row defaults to the
     * MEMBER code.
     */
    var role: Int = MemberRoleType.MEMBER.code
    var announcementVersion: String? = ""
    var muteTime = 0
    var name: String? = ""
    var avatar: String? = ""
    var mentionedCount = 0
    var sentStatus = 0

    init {
        targetId = ""
        sessionType = 0
        name = ""
        avatar = ""
        latestMessage = ""
        draft = ""
        userId = ""
        role = MemberRoleType.MEMBER.code
        announcementVersion = ""
    }
}
