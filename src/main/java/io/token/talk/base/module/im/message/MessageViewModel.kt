/*
 * Backs a chat page's message list. It loads pages of messages from the IM SDK, keeps rows in step
 * with sends, downloads, recalls and deletions, and hands every list change to the page through
 * listener. initMessageViewModel must run first, because it sets the conversation and adapter and
 * registers MessageListener and the send callbacks under TAG; onRecycle removes them. Status
 * changes funnel into insertOrUpdateMessage, which finds a row by clientMsgNo and either updates
 * it or appends it after a timeline row. The shared timestamps list records timeline rows and is
 * cleared on each refresh.
 */
package io.token.talk.base.module.im.message

import app.chat.callbacks.DeferredAction
import android.app.Application
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.forward.MessageListCallback
import app.forward.MessageEventCallback
import com.app.common.logger.LogUtils
import com.app.common.utils.DateUtils
import com.blankj.utilcode.util.FileUtils
import com.raldazo.im.JIM
import com.raldazo.im.JIMConst
import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.MessageOptions
import com.raldazo.im.model.MediaMessageContent
import com.raldazo.im.model.messages.VideoMessage
import com.raldazo.im.model.messages.VoiceMessage
import io.token.talk.base.business.im.activity.PlayerVideoActivity
import io.token.talk.base.business.voice.VoicePlayerManager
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
import io.token.talk.base.module.im.message.longclick.MessageClickEvent
import io.token.talk.base.module.im.message.longclick.MessageLongClickMessageManager
import io.token.talk.base.module.im.message.ui.MessageListAdapter
import kotlin.math.abs

/**
 * Message list view model
 */
class MessageViewModel(context: Application) : BaseMessageViewModel(context) {
    companion object {
        /**
         * Progress passed with cancel, failure and success events; SUCCESS replaces it with 100,
         * and FAILED and CANCEL don't store it.
         */
        const val DEFAULT_PROGRESS = 0
        /**
         * Key under which MessageListener and both send callbacks are registered and later
         * removed, and the prefix for log lines.
         */
        const val TAG = "MessageViewModel"
    }

    /**
     * Receives every list change (add, update, delete, refresh, unread counts, page events); a
     * null listener makes them all no-ops.
     */
    var listener: BaseMessageViewModel.IChatPageHandler? = null

    /**
     * Rows are read from it to find indexes; adding and removing rows is left to listener.
     */
    var adapter: MessageListAdapter? = null

    /**
     * Rolled to the bottom
     */
    var isScrolledBottom = false
    /**
     * Count of messages received away from the bottom, sent to listener each time it grows.
     */
    var unReadNewMessageCount = 0
    var pendingMessage: Message? = null
    /**
     * Returns the first and last visible adapter positions, both inclusive, for
     * getVisibleMessageIds.
     */
    var visibleRangeProvider: (() -> Pair<Int, Int>)? = null
    /**
     * refreshMessages and a message received away from the bottom both reset these paging flags to
     * true.
     */
    var hasMoreNewer = true
    var hasMoreOlder = true
    /**
     * Unread messages that mention the user and are off screen, oldest first.
     */
    var timeDividers: List<Message> = emptyList()
    /**
     * Runs once the first page is shown.
     */
    var initView: (() -> Unit)? = null

    /**
     * Replaces the list with a fresh page. timestamps is cleared so timeline rows are decided
     * anew. For UN_READ_MESSAGE a HistoryDividerMessage row goes on top, with the first message's
     * timestamp or, for an empty page, the current time. onRefresh always gets hasMoreOlder as
     * true, and initView runs after it.
     */
    fun refreshMessages(list: List<Message>?, type: MessageRefreshType) {
        timestamps.clear()
        hasMoreOlder = true
        hasMoreNewer = true
        val messages = buildUiMessages(list ?: emptyList())
        if (type == MessageRefreshType.UN_READ_MESSAGE) {
            val timestamp = messages.firstOrNull()?.message?.timestamp ?: System.currentTimeMillis()
            val message = Message().apply {
                content = HistoryDividerMessage()
                this.timestamp = timestamp
            }
            messages.add(0, UiMessage.generateUiMessage(message))
        }
        listener?.onRefresh(messages, hasMoreOlder, type)
        initView?.invoke()
    }

    /**
     * Binds the view model to a conversation and its list, registers for received and sent
     * messages, and loads the first page.
     */
    fun initMessageViewModel(conversation: Conversation, indexTime: Long, adapter: MessageListAdapter) {
        // Order matters: conversation and adapter must be set before the listener or initMessages
        // can use them.
        this.conversation = conversation
        this.adapter = adapter
        JIM.getInstance().messageManager.addListener(TAG, MessageListener(this))
        JIMMessageManager.getInstance().apply {
            // Entries are keyed by TAG; onRecycle removes these same keys.
            sendMessageCallbacks[TAG] = SendMessageCallbackImpl(this@MessageViewModel)
            sendMediaMessageCallbacks[TAG] = SendMediaMessageCallbackImpl(this@MessageViewModel)
        }
        initMessages(indexTime)
    }

    /**
     * Loads the page of newer messages after timestamp.
     */
    fun onLoadMore(timestamp: Long) {
        loadMessages(timestamp, JIMConst.PullDirection.NEWER, MessageListCallback(this, 4), MessageEventCallback(this, 2))
    }

    /**
     * Loads the page of older messages before timestamp.
     */
    fun onLoadOlder(timestamp: Long) {
        loadMessages(timestamp, JIMConst.PullDirection.OLDER, MessageListCallback(this, 3), MessageEventCallback(this, 3))
    }

    /**
     * Shows the messages around the oldest unread mention and drops it from the mention list.
     */
    fun scrollToMention() {
        // An empty mention list does nothing; otherwise the oldest mention is taken off and the
        // remaining count reported.
        val message = timeDividers.firstOrNull() ?: return
        timeDividers = timeDividers.drop(1)
        listener?.onMentionMessages(timeDividers.size)
        // Starting the NEWER pull 100 before the mention's timestamp keeps the mention itself in
        // the page: at 50000 the pull starts from 49900.
        loadMessages(message.timestamp - 100, JIMConst.PullDirection.NEWER, MessageListCallback(this, 2), MessageEventCallback(this, 3))
    }

    /**
     * Loads the messages around the message with this id and shows them.
     */
    fun loadMessageAndJumpTo(messageId: String) {
        JIM.getInstance().messageManager.getMessagesByMessageIds(
            conversation, listOf(messageId), object : IMessageManager.IGetMessagesCallback {
                override fun onSuccess(messages: MutableList<Message>?) {
                    // An unknown id yields no message and nothing happens; otherwise the page is
                    // pulled as in scrollToMention.
                    val message = messages?.firstOrNull() ?: return
                    loadMessages(message.timestamp - 100, JIMConst.PullDirection.NEWER, MessageListCallback(this@MessageViewModel, 0), MessageEventCallback(this@MessageViewModel, 3))
                }

                override fun onError(errorCode: Int) {
                    // Lookup errors take the same route as load errors, through
                    // MessageEventCallback.
                    MessageEventCallback(this@MessageViewModel, 3)(errorCode)
                }
            })
    }

    /**
     * Sends a failed message again: the failed copy is removed and its content sent anew.
     */
    fun reSendMessage(uiMessage: UiMessage?) {
        val message = uiMessage?.message ?: return
        // The failed copy is deleted from storage and from the list before sending, so only the
        // new copy remains.
        deleteMessage(message)
        listener?.onDeleteMessage(message)
        val content = message.content
        // Media content takes the media send path, which reports progress to ReSendMediaCallback;
        // other content uses sendMessage with default options.
        if (content is MediaMessageContent) {
            JIM.getInstance().messageManager.sendMediaMessage(content, conversation, ReSendMediaCallback(this))
        } else {
            JIM.getInstance().messageManager.sendMessage(content, conversation, MessageOptions(), ReSendMessageCallback(this))
        }
    }

    /**
     * Plays a downloaded video, else downloads it first.
     */
    fun downLoadOrPlay(position: Int, uiMessage: UiMessage?) {
        val message = uiMessage?.message ?: return
        val content = message.content as? VideoMessage ?: return
        // Plays only when the local path is set and the file still exists; otherwise downloads,
        // and DownLoadCallback feeds progress into the row.
        if (!TextUtils.isEmpty(content.localPath) && FileUtils.isFileExists(content.localPath)) {
            PlayerVideoActivity.start(ctx, message.messageId, content.localPath)
        } else {
            JIM.getInstance().messageManager.downloadMediaMessage(message.messageId, DownLoadCallback(this))
        }
    }

    /**
     * Plays or pauses a voice message, updating its row as it plays.
     */
    fun playVoiceMessage(uiMessage: UiMessage?) {
        val message = uiMessage?.message ?: return
        val content = message.content as? VoiceMessage ?: return
        // The two listeners redraw this row when playback state changes and while it plays.
        VoicePlayerManager.play(ctx, message.messageId, content, VoiceUpdateListener(this, uiMessage, content), VoiceProgressListener(uiMessage, this))
    }

    /**
     * Shows the long-press actions of a message.
     */
    fun createPop(fragment: Fragment, view: View, data: UiMessage?, clickEvent: MessageClickEvent) {
        MessageLongClickMessageManager.getInstance().showActions(view, data, clickEvent, fragment.isAdded)
    }

    /**
     * Recalls a sent message; the recalled state comes back through the message listener.
     */
    fun reCallMessage(uiMessage: UiMessage?) {
        val messageId = uiMessage?.message?.messageId ?: return
        // On success the recalled message is written back as SENT; errors go to
        // MessageEventCallback.
        JIM.getInstance().messageManager.recallMessage(messageId, emptyMap(), object : IMessageManager.IRecallMessageCallback {
            override fun onSuccess(message: Message?) {
                insertOrUpdateMessage(message, SendMessageState.SUCCESS, DEFAULT_PROGRESS)
            }

            override fun onError(errorCode: Int) {
                MessageEventCallback(this@MessageViewModel, 3)(errorCode)
            }
        })
    }

    /**
     * Whether the conversation had an unread message when it was opened.
     */
    fun getHasUnReadMsg() = pendingMessage != null

    /**
     * Drops the conversation's draft.
     */
    fun clearDraft() {
        JIM.getInstance().conversationManager.setDraft(conversation, "")
    }

    /**
     * Init messages list
     *
     * @param indexTime
     */
    fun initMessages(indexTime: Long) {
        conversation.apply {
            JIMConstant.addJimPrefix(TAG)
            LogUtils.logObject(
                "MessageViewModel --> initMessages"
                        + " --> indexTime=" + indexTime + ", time=" + DateUtils.formatTime(indexTime, "yyyy-MM-dd HH:mm:ss")
                        + ", conversation=" + conversationId
            )

            // Looks up the first unread message. The result goes to a FirstUnreadMessageCallback
            // built from a MessageEventCallback, a lambda running a DeferredAction with indexTime,
            // and a lambda passing its argument to CallbackDispatcher.
            JIM.getInstance().messageManager.getFirstUnreadMessage(
                this,
                FirstUnreadMessageCallback(
                    MessageEventCallback(this@MessageViewModel, 1),
                    { DeferredAction(this@MessageViewModel, indexTime, 2)() },
                    { CallbackDispatcher(24)(it) }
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
        // Delegates to the overload that takes a completion lambda, with nothing to do on
        // completion.
        clearUnreadCount {}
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
        // Null messages and messages of other conversations are ignored.
        if (message == null || !isSameConversation(message.conversation)) {
            return
        }

        // also edits the given message itself, copying the page's edit mode onto it.
        val updatedMessage = message.also { it.isEdit = editMode }
        var uiMessage: UiMessage?
        var index = adapter?.items?.indexOfFirst { it.message?.clientMsgNo == updatedMessage.clientMsgNo } ?: -1
        val exist = index >= 0
        if (exist) {
            uiMessage = adapter?.items?.get(index)
            // An existing row keeps its UiMessage and takes the new message data.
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

        uiMessage?.let {
            // SUCCESS forces progress to 100, SENDING and UPLOADING store the given progress, and
            // FAILED and CANCEL keep the row's previous progress.
            when (state) {
                SendMessageState.SUCCESS -> {
                    it.message?.state = Message.MessageState.SENT
                    it.progress = 100
                }
                SendMessageState.SENDING -> {
                    it.message?.state = Message.MessageState.SENDING
                    it.progress = progress
                }
                SendMessageState.FAILED -> {
                    it.message?.state = Message.MessageState.FAIL
                }
                SendMessageState.CANCEL -> {
                    it.message?.state = Message.MessageState.UNKNOWN
                }
                SendMessageState.UPLOADING -> {
                    it.message?.state = Message.MessageState.UPLOADING
                    it.progress = progress
                }
            }
        }
        if (exist) {
            listener?.onUpdateMessage(index, uiMessage)
        } else {
            val nowTimeMillis = message.timestamp
            val isEmpty = adapter?.items?.isEmpty() == true
            // A new row gets a timeline row first when the list is empty or no recorded stamp is
            // within three minutes. With stamps [600000], a message at 700000 adds none and one at
            // 900000 adds one.
            if (isEmpty || timestamps.none { abs(it - nowTimeMillis) < 3 * 60 * 1000 }) {
                timestamps.add(nowTimeMillis)
                listener?.onAddMessage(JIMUtils.buildTimelineUiMessage(ctx, message.timestamp))
            }
            listener?.onAddMessage(uiMessage)
            // Every appended message scrolls the page to the end.
            listener?.onPageEvent(ChatPageEvent.ScrollToEndEvent)
        }
    }


    /**
     * Delete message
     *
     * @param message
     */
    fun deleteMessage(message: Message?) {
        // Messages without a messageId are deleted by clientMsgNo, with 0 used if the message is
        // null; no completion callback is passed.
        if (TextUtils.isEmpty(message?.messageId)) {
            JIM.getInstance().messageManager.deleteMessagesByClientMsgNoList(
                conversation,
                listOf(message?.clientMsgNo ?: 0L),
                null
            )
        } else {
            JIM.getInstance().messageManager.deleteMessagesByMessageIdList(
                conversation,
                listOf(message?.messageId ?: ""),
                null
            )
        }
    }

    /**
     * Index of the first row with this messageId, or -1 when none matches or there is no adapter.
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
     * Collects the messageIds of the visible rows in position order. Out-of-range positions and
     * rows without an id are skipped, and an id that repeats is kept once. With range (-1, 2) and
     * two rows, only positions 0 and 1 are read.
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

        // Marks the conversation read, then removes the registrations made in
        // initMessageViewModel.
        clearUnreadCount()
        JIMMessageManager.getInstance().apply {
            sendMessageCallbacks.remove(TAG)
            sendMediaMessageCallbacks.remove(TAG)
        }
        JIM.getInstance().messageManager.removeListener(TAG)
    }
}
