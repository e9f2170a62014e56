package io.token.talk.base.business.im.conversation

/** The server's notice conversations (PRIVATE conversations with fixed target ids) shown as pseudo rows. */
enum class SessionType(val targetId: String) {
    NOTICE("notice"),
    NOTICE_MOMENT("notice_moment");

    companion object {
        /** Whether [targetId] is one of the notice conversations. */
        fun isNotice(targetId: String?): Boolean = entries.any { it.targetId == targetId }
    }
}
