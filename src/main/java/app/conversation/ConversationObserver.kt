/*
 * Serves as a LiveData observer for three event types, chosen by the mode given at construction.
 * Each mode casts the emitted value to its event type before acting. Mode 0 refreshes the unread
 * count. Mode 1 syncs the announcement. Any other mode updates the group title when the event is
 * about this conversation.
 */
package app.conversation

import androidx.lifecycle.Observer
import io.token.talk.base.business.livebus.GroupUpdateMessage
import io.token.talk.base.business.livebus.OnGroupUpdateMessage
import io.token.talk.base.business.livebus.OnUnReadMessageCount
import io.token.talk.im.conversation.ConversationActivity

class ConversationObserver(
    val activity: ConversationActivity,
    val mode: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                // The cast is kept even though the value is unused, so a wrongly typed event fails
                // here with ClassCastException.
                val onUnReadMessageCount = t as OnUnReadMessageCount
                activity.showUnReadMessageCount()
            }

            1 -> {
                val onGroupUpdateMessage = t as OnGroupUpdateMessage
                // Only group-update messages for this conversation with type 1 trigger a sync. A
                // missing announcement or version becomes an empty string.
                onGroupUpdateMessage.message?.let {
                    if (it.gid == activity.targetId) {
                        if (it.type == 1) {
                            activity.syncSessionInfo(it.announcement_version.orEmpty(), it.announcement.orEmpty())
                        }
                    }
                }
            }

            else -> {
                val groupUpdateMessage = t as GroupUpdateMessage
                val groupInfo = groupUpdateMessage.groupInfo
                if (groupInfo?.id == activity.targetId) {
                    // A missing member count becomes 0, while a missing name keeps the current
                    // name. For example, the name "Team" with 12 members produces the title
                    // "Team(12)".
                    activity.memberCount = groupInfo?.member_count ?: 0
                    activity.groupName = groupInfo?.name ?: activity.groupName
                    activity.titleBar.setTitle(activity.groupName + "(" + activity.memberCount + ")")
                    activity.conversationFragment?.setTitle(activity.groupName)
                }
            }
        }

    }
}
