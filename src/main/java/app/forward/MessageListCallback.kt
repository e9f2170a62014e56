/*
 * A (list, hasMore) callback that routes loaded messages into a MessageViewModel according to
 * type. Types 0 and 2, and any type above 4, pass the list to refreshMessages as JUMP_TO, MENTION
 * or UN_READ_MESSAGE; the last of these also clears the unread count. Type 1 keeps the mention
 * messages that are not on screen in timeDividers and reports how many there are. Types 3 and 4
 * page in older and newer messages. They update hasMoreOlder or hasMoreNewer, put the new UI
 * messages before or after the adapter's current items, and send the merged copy to the listener
 * as LoadMore.
 */
package app.forward

import com.app.common.logger.LogUtils
import com.raldazo.im.model.Message
import io.token.talk.base.business.im.message.TimelineMessage
import io.token.talk.base.module.im.JIMConstant
import io.token.talk.base.module.im.JIMUtils
import io.token.talk.base.module.im.message.MentionTimestampComparator
import io.token.talk.base.module.im.message.MessageViewModel
import io.token.talk.base.module.im.message.enums.MessageRefreshType

/**
 * Handles loaded message lists of a [MessageViewModel]; [type] selects which result is handled.
 */
class MessageListCallback(val viewModel: MessageViewModel, val type: Int) :
    Function2<List<Message>, Boolean, Unit> {

    /**
     * hasMore is read only by types 3 and 4.
     */
    override fun invoke(list: List<Message>, hasMore: Boolean) {
        when (type) {
            0 -> {
                viewModel.refreshMessages(list, MessageRefreshType.JUMP_TO)
            }

            1 -> {
                var filteredList = list.toMutableList()

                // Filtering needs mentions and adapter items to both be present; otherwise the
                // whole list is kept.
                if (filteredList.isNotEmpty() && !viewModel.adapter?.items.isNullOrEmpty()) {
                    val visibleIds = viewModel.getVisibleMessageIds()

                    if (visibleIds.isNotEmpty()) {
                        // For example, mentions with ids 5, 7 and 9 and visible ids {7} leave 5
                        // and 9, and the log reports 1 filtered out.
                        val notVisibleList =
                            filteredList.filter { message ->
                                !visibleIds.contains(message.messageId)
                            }.toMutableList()
                        JIMConstant.addJimPrefix("MessageViewModel")
                        LogUtils.d(
                            "MessageViewModel --> filterMentionMessagesNotInCurrentList --> filtered out ${filteredList.size - notVisibleList.size} messages that are in visible screen range"
                        )
                        filteredList = notVisibleList
                    }
                }
                // The mention list is kept in timeDividers, oldest first. The reported count is
                // taken after filtering.
                viewModel.timeDividers = filteredList.sortedWith(MentionTimestampComparator())
                JIMConstant.addJimPrefix("MessageViewModel")
                LogUtils.d(
                    "MessageViewModel --> getMentionMessageList --> original: ${list.size}, filtered: ${viewModel.timeDividers.size}"
                )
                // Only the count goes to the listener; the messages themselves stay in
                // timeDividers.
                viewModel.listener?.onMentionMessages(viewModel.timeDividers.size)
            }

            2 -> {
                viewModel.refreshMessages(list, MessageRefreshType.MENTION)
            }

            3 -> {
                // Older messages go in front: with adapter items [C, D] and a loaded list [A, B],
                // the listener gets a new ArrayList [A, B, C, D].
                viewModel.hasMoreOlder = hasMore
                viewModel.listener?.onRefresh(
                    ArrayList(viewModel.buildUiMessages(list) + viewModel.adapter?.items.orEmpty()),
                    viewModel.hasMoreOlder,
                    MessageRefreshType.LoadMore,
                )
            }

            4 -> {
                // While newer pages remain, hasMoreOlder is also forced to true; the listener is
                // told hasMoreNewer.
                viewModel.hasMoreNewer = hasMore
                JIMConstant.addJimPrefix("MessageViewModel")
                LogUtils.d("MessageViewModel --> onLoadHeader --> hasHeader=${viewModel.hasMoreNewer}")
                if (viewModel.hasMoreNewer) {
                    viewModel.hasMoreOlder = true
                }

                val uiMessages = viewModel.buildUiMessages(list)
                // The timeline is added only on the last newer page, and only if the first item is
                // not already a TimelineMessage, so it is not added twice; a missing message gives
                // timestamp 0L.
                if (!viewModel.hasMoreNewer && uiMessages.isNotEmpty()) {
                    val firstMessage = uiMessages.first()
                    // the oldest loaded message gets a time line in front of it
                    if (firstMessage.message?.content !is TimelineMessage) {
                        uiMessages.add(
                            0,
                            JIMUtils.buildTimelineUiMessage(
                                viewModel.getApplication(),
                                firstMessage.message?.timestamp ?: 0L,
                            ),
                        )
                    }
                }
                // Newer messages go after the current items, the reverse of the type 3 order.
                viewModel.listener?.onRefresh(
                    ArrayList(viewModel.adapter?.items.orEmpty() + uiMessages),
                    viewModel.hasMoreNewer,
                    MessageRefreshType.LoadMore,
                )
            }

            else -> {
                // The unread messages are shown first, and only then is the unread count cleared.
                viewModel.refreshMessages(list, MessageRefreshType.UN_READ_MESSAGE)
                viewModel.clearUnreadCount()
            }
        }
    }
}
