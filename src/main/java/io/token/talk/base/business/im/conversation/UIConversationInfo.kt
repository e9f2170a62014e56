package io.token.talk.base.business.im.conversation

import com.raldazo.im.model.Conversation
import com.raldazo.im.model.ConversationInfo
import com.raldazo.im.model.ConversationMentionInfo

/** One row of the session list: the SDK conversation plus the title, avatars and group state the app keeps. */
class UIConversationInfo() {
    var conversation: ConversationInfo? = null
    var conversationId: String? = null
    var conversationType: Conversation.ConversationType? = null
    var title: String = ""
    var avatar: String = ""
    var avatars: List<String>? = null
    var isTop = false
    var isMute = false
    var isMuteAll = false
    var muteTime = 0
    var chatSpeed = 0
    var role = 0
    var sortTime = 0L
    var draft: String? = null
    var unreadCount = 0
    var mentionInfo: ConversationMentionInfo? = null
    var mentionedCount = 0
    var lastMessageContent: String = ""
    var sendState = 0
    var announcementVersion: String? = null

    /** Takes id, type, flags, times, draft, unread and mention info, and the last message's digest and state. */
    constructor(info: ConversationInfo) : this() {
        conversation = info
        conversationId = info.conversation?.conversationId
        conversationType = info.conversation?.conversationType
        isTop = info.isTop
        isMute = info.isMute
        sortTime = info.sortTime
        draft = info.draft
        unreadCount = info.unreadCount
        mentionInfo = info.mentionInfo
        mentionedCount = info.mentionInfo?.mentionMsgList?.size ?: 0
        lastMessageContent = info.lastMessage?.content?.conversationDigest() ?: ""
        sendState = info.lastMessage?.state?.value ?: 0
    }

    companion object {
        /** A field-by-field copy (the avatar list is copied too). */
        fun copy(source: UIConversationInfo): UIConversationInfo = UIConversationInfo().also {
            it.conversation = source.conversation
            it.conversationId = source.conversationId
            it.conversationType = source.conversationType
            it.title = source.title
            it.avatar = source.avatar
            it.avatars = source.avatars?.toList()
            it.isTop = source.isTop
            it.isMute = source.isMute
            it.isMuteAll = source.isMuteAll
            it.muteTime = source.muteTime
            it.chatSpeed = source.chatSpeed
            it.role = source.role
            it.sortTime = source.sortTime
            it.draft = source.draft
            it.unreadCount = source.unreadCount
            it.mentionInfo = source.mentionInfo
            it.mentionedCount = source.mentionedCount
            it.lastMessageContent = source.lastMessageContent
            it.sendState = source.sendState
            it.announcementVersion = source.announcementVersion
        }

        /** The pseudo row of a notice conversation: built from its SDK info when there is one, keyed by [conversation]. */
        fun generateNoticeConversation(info: ConversationInfo?, conversation: Conversation): UIConversationInfo =
            (if (info != null) UIConversationInfo(info) else UIConversationInfo()).also {
                it.conversationId = conversation.conversationId
                it.conversationType = conversation.conversationType
            }
    }
}
