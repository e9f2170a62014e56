/*
 * Receives the IM SDK's message events for the open chat page and turns them into list changes
 * through MessageViewModel. Every handler first drops events for other conversations via
 * isSameConversation. A received message is appended with a timeline row when the list is scrolled
 * to the bottom, and is otherwise counted as an unread new message. Recalls are written back
 * through insertOrUpdateMessage, deletions go to the page listener, and a clear reloads the first
 * page.
 */
package io.token.talk.base.module.im.message

import com.app.common.logger.LogUtils
import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.Message
import com.raldazo.im.model.MessageContent
import com.raldazo.im.model.MessageReaction
import com.raldazo.im.model.UserInfo
import io.token.talk.base.module.im.JIMConstant
import io.token.talk.base.module.im.JIMUtils
import io.token.talk.base.module.im.message.MessageViewModel.Companion.DEFAULT_PROGRESS
import io.token.talk.base.module.im.message.MessageViewModel.Companion.TAG
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.message.callback.SendMessageState
import kotlin.math.abs

class MessageListener(private val viewModel: MessageViewModel) : IMessageManager.IMessageListener {
    override fun onMessageClear(conversation: Conversation?, time: Long, key: String?) {
        if (viewModel.isSameConversation(conversation)) {
            // Reloads from the start with index time 0 instead of removing rows one by one.
            viewModel.initMessages(0L)
        }
    }

    override fun onMessageDelete(conversation: Conversation?, clientMsgNos: MutableList<Long>?) {
        if (!viewModel.isSameConversation(conversation)) {
            return
        }

        JIMConstant.addJimPrefix(TAG)
        LogUtils.logObject("MessageViewModel --> onMessageDelete --> clientMsgNos.size=" + clientMsgNos?.size)

        // Each deleted clientMsgNo is matched against the current rows; numbers with no row are
        // ignored, and a null list does nothing.
        clientMsgNos?.forEach { clientMsgNo ->
            viewModel.adapter?.items?.find {
                (it as UiMessage).message?.clientMsgNo == clientMsgNo
            }?.let { deleteMessage ->
                // Delete message from dialog box
                viewModel.listener?.onDeleteMessage(deleteMessage.message)
            }
        }
    }

    override fun onMessageReactionAdd(
        conversation: Conversation?,
        messageReaction: MessageReaction?
    ) {
        if (!viewModel.isSameConversation(conversation)) {
            return
        }
    }

    override fun onMessageReactionRemove(
        conversation: Conversation?,
        messageReaction: MessageReaction?
    ) {
        if (!viewModel.isSameConversation(conversation)) {
            return
        }
    }

    override fun onMessageRecall(message: Message?) {
        val conversation = message?.conversation
        if (!viewModel.isSameConversation(conversation)) {
            return
        }

        JIMConstant.addJimPrefix(TAG)
        LogUtils.logObject("MessageViewModel --> onMessageRecall --> message=" + message?.messageId)
        // Stays -1 unless a row has the recalled messageId; return@forEachIndexed only ends the
        // current step, so the last matching row wins.
        var index = -1
        viewModel.adapter?.items?.forEachIndexed { ind, uimessage ->
            if (uimessage.message?.messageId == message?.messageId) {
                index = ind
                return@forEachIndexed
            }
        }
        if (index >= 0) {
            // The recall is applied only to a message already on screen; SUCCESS marks it SENT
            // with progress 100 and updates its row in place.
            viewModel.insertOrUpdateMessage(message, SendMessageState.SUCCESS, DEFAULT_PROGRESS)
        }
    }

    override fun onMessageReceive(message: Message?) {
        val conversation = message?.conversation
        val isSameConversation = viewModel.isSameConversation(conversation)
        val timestamps = viewModel.timestamps
        if (!isSameConversation) {
            return
        }
        // Messages whose content flags equal NONE are not shown; a message with null content has
        // null flags and goes on.
        if (message != null && message.content?.flags == MessageContent.MessageFlag.NONE.value) {
            return
        }
        JIMConstant.addJimPrefix(TAG)
        LogUtils.logObject(
            "MessageViewModel --> onMessageReceive"
                    + " --> message=" + message?.messageId + " isScrolledBottom=" + viewModel.isScrolledBottom
        )
        if (viewModel.isScrolledBottom) {
            val timestamp = message?.timestamp ?: 0L
            // Adds a timeline row only when no recorded stamp lies within three minutes (180000):
            // with a stamp at 1000000, a message at 1100000 gets none and one at 1200000 gets one.
            if (timestamps.none { abs(it - timestamp) < 3 * 60 * 1000 }) {
                timestamps.add(timestamp)
                viewModel.listener?.onAddMessage(
                    JIMUtils.buildTimelineUiMessage(
                        viewModel.ctx,
                        timestamp
                    )
                )
            }
            viewModel.listener?.onAddMessage(
                UiMessage.generateUiMessage(
                    message
                )
            )
        } else {
            // Away from the bottom the message isn't added; the count grows for the unread badge
            // and both paging directions are marked as having more.
            viewModel.unReadNewMessageCount++
            viewModel.hasMoreOlder = true
            viewModel.hasMoreNewer = true

            JIMConstant.addJimPrefix(TAG)
            LogUtils.logObject("MessageViewModel --> onMessageReceive --> unReadNewMessageCount=" + viewModel.unReadNewMessageCount)
            viewModel.listener?.onUnReadNewMessageCount(viewModel.unReadNewMessageCount)
        }
        // Once unreadCleared is set, every received message in this conversation is marked read
        // at once, in both branches.
        if (viewModel.isUnreadCleared()) {
            viewModel.clearUnreadCount()
        }
    }

    override fun onMessageSetTop(message: Message?, userInfo: UserInfo?, isTop: Boolean) {}

    override fun onMessageUpdate(message: Message?) {
        if (!viewModel.isSameConversation(message?.conversation)) {
            return
        }
    }
}
