/*
 * View model base for one chat page. It keeps the current conversation, pages its messages through
 * the JIM message manager, clears its unread count, and turns loaded messages into UiMessage lists
 * with timeline rows inserted. conversation is lateinit, so it must be assigned before any method
 * that reads it runs. The timestamps list is shared across every buildUiMessages call, so where
 * timeline rows go depends on all batches built so far. Results return through the caller's
 * lambdas.
 */
package io.token.talk.base.module.im.message

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.app.common.logger.LogUtils
import com.chad.library.adapter4.loadState.LoadState
import com.raldazo.im.JIM
import com.raldazo.im.JIMConst
import com.raldazo.im.interfaces.IConversationManager
import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.GetMessageOptions
import com.raldazo.im.model.Message
import io.token.talk.base.module.im.JIMConstant
import io.token.talk.base.module.im.JIMUtils
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.message.enums.ChatPageEvent
import io.token.talk.base.module.im.message.enums.MessageRefreshType
import kotlin.math.abs

abstract class BaseMessageViewModel(val ctx: Application) : AndroidViewModel(ctx) {

    /**
     * Copied onto each message's isEdit flag in buildUiMessages, so changing it affects only
     * messages built afterwards.
     */
    var editMode = false

    lateinit var conversation: Conversation

    private var unreadCleared: Boolean = false
        fun isUnreadCleared(): Boolean {
            return unreadCleared
        }
        fun setUnreadCleared(cleared: Boolean) {
            unreadCleared = cleared
        }

    /**
     * Times of inserted timeline rows. It is never cleared here, so it grows for the life of the
     * view model.
     */
    val timestamps: ArrayList<Long> = arrayListOf()

    /**
     * unreadCleared is set and function runs only in onSuccess. An error goes to the local no-op
     * handler and leaves the flag unchanged.
     */
    fun clearUnreadCount(function: () -> Unit = {}) {
        val onErrorCallback: (Int) -> Unit = {}
        JIM.getInstance().conversationManager.clearUnreadCount(
            conversation,
            object : IConversationManager.ISimpleCallback {
                override fun onError(i: Int) {
                    JIMConstant.addJimPrefix("MessageViewModel")
                    onErrorCallback.invoke(i)
                }

                override fun onSuccess() {
                    JIMConstant.addJimPrefix("MessageViewModel")
                    LogUtils.d("MessageViewModel --> clearUnreadCount --> success")
                    setUnreadCleared(true)
                    function()
                }
            })
    }

    fun loadMessages(
        startTime: Long,
        pull: JIMConst.PullDirection,
        onSuccess: (List<Message>, Boolean) -> Unit,
        onError: (Int) -> Unit
    ) {
        try {
            val getMessageOptions = GetMessageOptions()
            // Each request asks for 20 messages from startTime in the given direction. The
            // callback's hasMore tells the caller whether to page again.
            getMessageOptions.count = 20
            getMessageOptions.startTime = startTime
            JIM.getInstance().messageManager.getMessages(
                conversation,
                pull,
                getMessageOptions,
                object : IMessageManager.IGetMessagesCallbackV3 {
                    override fun onGetMessages(messages: List<Message>, timestamp: Long, hasMore: Boolean, code: Int) {
                        // Any nonzero code counts as an error. An exception thrown while setting
                        // up the request is reported as -100 instead.
                        if (code == 0) onSuccess(messages, hasMore) else onError(code)
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            onError.invoke(-100)
        }
    }

    fun isSameConversation(conversation: Conversation?): Boolean {
        return conversation?.conversationId == this.conversation.conversationId
    }

    /**
     * 构建聊天界面时间轴
     */
    fun buildUiMessages(messages: List<Message>): ArrayList<UiMessage> {
        val list = ArrayList<UiMessage>()
        for (message in messages) {
            val timestamp = message.timestamp
            // A timeline row is added only when no earlier recorded row lies within 180000 ms
            // (three minutes) of this message. For example, messages at 0, 100000 and 200000 ms
            // get rows at 0 and 200000.
            val isNearby = timestamps.any { abs(it - timestamp) < 180000L }
            if (!isNearby) {
                timestamps.add(timestamp)
                list.add(JIMUtils.buildTimelineUiMessage(ctx, timestamp))
            }
            message.isEdit = editMode
            list.add(UiMessage.generateUiMessage(message))
        }
        return list
    }

    /**
     * What the chat page does with the view model's results.
     */
    interface IChatPageHandler {
        fun onAddMessage(message: UiMessage?)
        fun onUpdateMessage(index: Int, message: UiMessage?)
        fun onLoadStateChanged(endOfPaging: Boolean, state: LoadState)
        fun onDeleteMessage(message: Message?)
        fun onMentionMessages(count: Int)
        fun onRefresh(messages: ArrayList<UiMessage>, hasMore: Boolean, type: MessageRefreshType)
        fun onPageEvent(event: ChatPageEvent)
        fun onUnReadRefresh(count: Int)
        fun onUnReadNewMessageCount(count: Int)
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }

}
