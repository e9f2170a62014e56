package io.token.talk.base.module.im.message

import app.chat.callbacks2.DeferredAction
import android.app.Application
import android.text.TextUtils
import app.forward.MessageEventCallback
import com.app.common.logger.LogUtils
import com.app.common.utils.DateUtils
import com.raldazo.im.JIM
import com.raldazo.im.model.Message
import io.token.talk.base.business.im.message.HistoryDividerMessage
import io.token.talk.base.business.network.request.CallbackDispatcher
import io.token.talk.base.module.im.JIMConstant
import io.token.talk.base.module.im.JIMMessageManager
import io.token.talk.base.module.im.JIMUtils
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.message.callback.SendMessageState
import io.token.talk.base.module.im.message.enums.ChatPageEvent
import io.token.talk.base.module.im.message.enums.MessageRefreshType
import io.token.talk.base.module.im.message.ui.MessageListAdapter
import io.token.talk.im.conversation.ConversationLazyInitCallback
import kotlin.math.abs

/**
 * Message list view model
 */
class MessageViewModel(context: Application) : BaseMessageViewModel(context) {
    companion object {
        const val DEFAULT_PROGRESS = 0
        const val TAG = "MessageViewModel"
    }

    var listener: ConversationLazyInitCallback? = null

    var adapter: MessageListAdapter? = null

    /**
     * Rolled to the bottom
     */
    var isScrolledBottom = false
    var unReadNewMessageCount = 0
    var pendingMessage: Message? = null
    /**
     * Returns the first and last visible adapter positions, both inclusive; while it is null,
     * getVisibleMessageIds returns an empty set.
     */
    var visibleRangeProvider: (() -> Pair<Int, Int>)? = null
    var hasMoreNewer = true
    var hasMoreOlder = true
    private var timeDividers = ArrayList<Long>()

    /**
     * Every refresh resets the timeline stamps and sets both paging flags back to true, whatever
     * the previous list held.
     */
    fun refreshMessages(list: List<Message>?, type: MessageRefreshType) {
        timestamps.clear()
        hasMoreOlder = true
        hasMoreNewer = true
        val messages = buildUiMessages(list)
        if (type == MessageRefreshType.UN_READ_MESSAGE) {
            // The divider takes the first message's time so that it sorts with it; an empty list
            // falls back to the current time.
            val timestamp = messages.firstOrNull()?.message?.timestamp ?: System.currentTimeMillis()
            val message = Message().apply {
                content = HistoryDividerMessage()
                this.timestamp = timestamp
            }
            messages.add(0, UiMessage.generateUiMessage(message))
        }
        listener?.onRefresh(messages, hasMoreOlder, type)
    }

    /**
     * Init messages list
     *
     * @param indexTime
     */
    fun initMessages(indexTime: Long) {
        getConversation().apply {
            JIMConstant.addJimPrefix(TAG)
            LogUtils.logObject(
                "MessageViewModel --> initMessages"
                        + " --> indexTime=" + indexTime + ", time=" + DateUtils.formatTime(indexTime, "yyyy-MM-dd HH:mm:ss")
                        + ", conversation=" + conversationId
            )

            JIM.getInstance().messageManager.getFirstUnreadMessage(
                this,
                FirstUnreadMessageCallback(
                    MessageEventCallback(this@MessageViewModel, 1),
                    DeferredAction(this@MessageViewModel, indexTime, 2),
                    CallbackDispatcher(24)
                )
            )
        }
    }

    /**
     * Clear unread notifications
     */
    fun clearUnreadCount() {
        JIMConstant.addJimPrefix(TAG)
        LogUtils.logObject("MessageViewModel --> clearConversionUnRead")
        runCommand({
            notifyMessageUnReadCount(getConversation().conversationId)
        })
    }

    /**
     * Insert or update message
     *
     * @param message
     * @param state
     * @param progress
     */
    fun insertOrUpdateMessage(
        message: Message?,
        state: SendMessageState,
        progress: Int
    ) {
        // Null messages and messages from any other conversation are dropped here, so the
        // callbacks below can pass through whatever the SDK delivers.
        if (message == null || !isSameConversation(message.conversation)) {
            return
        }

        // also changes the caller's Message object itself, so the edit flag sticks to it after
        // this call.
        val updatedMessage = message.also { it.edit = editMode }
        var uiMessage: UiMessage?
        var index = adapter?.items?.indexOfFirst { it.message?.clientMsgNo == updatedMessage.clientMsgNo } ?: -1
        val exist = index >= 0
        if (exist) {
            uiMessage = adapter?.items?.get(index)
            uiMessage?.updateMessage(updatedMessage)
        } else {
            uiMessage = UiMessage.generateUiMessage(updatedMessage)
        }

        JIMConstant.addJimPrefix(TAG)
        LogUtils.logObject(
            "MessageViewModel --> insertUpdateMessageInfo --> message=" + updatedMessage.messageId +
                    ", state=" + state +
                    ", progress=" + progress +
                    ", exist=" + exist +
                    ", index=" + index
        )

        // FAILED and CANCEL leave the progress as it was. SUCCESS always forces it to 100,
        // whatever progress was passed.
        uiMessage?.let {
            when (state) {
                SendMessageState.SUCCESS -> {
                    it.message?.state = Message.MessageState.SENT
                    it.setProgress(100)
                }
                SendMessageState.SENDING -> {
                    it.message?.state = Message.MessageState.SENDING
                    it.setProgress(progress)
                }
                SendMessageState.FAILED -> {
                    it.message?.state = Message.MessageState.FAIL
                }
                SendMessageState.CANCEL -> {
                    it.message?.state = Message.MessageState.UNKNOWN
                }
                SendMessageState.UPLOADING -> {
                    it.message?.state = Message.MessageState.UPLOADING
                    it.setProgress(progress)
                }
            }
        }
        // A known message is updated in place. A new one is appended at the end, possibly after a
        // timeline row, and the list then scrolls to it.
        if (exist) {
            listener?.onUpdateMessage(index, uiMessage)
        } else {
            val nowTimeMillis = message.timestamp
            val isEmpty = adapter?.items?.isEmpty() == true
            // 3 * 60 * 1000 = 180000 ms. A timeline row is added for an empty list, or when no
            // stamp lies within 3 minutes on either side. With a stamp at 10:00:00, a message at
            // 10:02:59 gets no row and one at 10:03:00 does.
            if (isEmpty || timestamps.none { abs(it - nowTimeMillis) < 3 * 60 * 1000 }) {
                timestamps.add(nowTimeMillis)
                listener?.onAddMessage(JIMUtils.buildTimelineUiMessage(application, message.timestamp))
            }
            listener?.onAddMessage(uiMessage)
            listener?.onPageEvent(ChatPageEvent.ScrollToEndEvent)
        }
    }


    /**
     * Delete message
     *
     * @param message
     */
    fun deleteMessage(message: Message?) {
        // A message without a messageId can only be deleted by its clientMsgNo.
        if (TextUtils.isEmpty(message?.messageId)) {
            JIM.getInstance().messageManager.deleteMessagesByClientMsgNoList(
                getConversation(),
                listOf(message?.clientMsgNo ?: 0L),
                null
            )
        } else {
            JIM.getInstance().messageManager.deleteMessagesByMessageIdList(
                getConversation(),
                listOf(message?.messageId ?: ""),
                null
            )
        }
    }

    /**
     * Returns the first matching position, or -1 when nothing matches or there is no adapter.
     */
    fun findPositionByMessageId(messageId: String): Int {
        adapter?.items?.forEachIndexed { index, uiMessage ->
            if (uiMessage.message?.messageId == messageId) {
                return index
            }
        }
        return -1
    }

    /**
     * Positions outside the adapter and rows without a messageId are skipped. The LinkedHashSet
     * keeps the on-screen order and drops repeated ids.
     */
    fun getVisibleMessageIds(): LinkedHashSet<String> {
        val messageIds = LinkedHashSet<String>()
        val indices = visibleRangeProvider?.invoke() ?: return messageIds
        val (start, end) = indices

        for (position in start..end) {
            if (position >= 0 && position < (adapter?.items?.size ?: 0)) {
                val message = adapter?.items?.get(position)?.message?.messageId
                if (message != null) {
                    messageIds.add(message)
                }
            }
        }
        return messageIds
    }

    /**
     * Clean up the resources
     *
     */
    fun onRecycle() {
        JIMConstant.addJimPrefix(TAG)
        LogUtils.logObject("MessageViewModel --> onRecycling")

        // Unread is cleared before the callbacks keyed by TAG are unregistered.
        clearUnreadCount()
        JIMMessageManager.getInstance().apply {
            sendMessageCallbacks.remove(TAG)
            sendMediaMessageCallbacks.remove(TAG)
        }
        JIM.getInstance().messageManager.removeListener(TAG)
    }
}
