/*
 * A one-argument callback for a MessageViewModel, in which type decides how the result is read.
 * Type 0 ignores the result and signals LoadFinish. Type 1 treats it as a list of unread messages:
 * it records the first one as the pending message and sends the conversation's unread count to the
 * listener. Any other type treats it as an error code and shows the same toast, but type 2 ends a
 * load while the rest end a refresh. Every listener call is skipped when viewModel.listener is
 * null.
 */
package app.forward

import com.app.common.logger.LogUtils
import com.app.common.utils.DateUtils
import com.app.common.utils.ToastUtil
import com.raldazo.im.JIM
import com.raldazo.im.model.Message
import io.token.talk.base.module.im.JIMConstant
import io.token.talk.base.module.im.message.MessageViewModel
import io.token.talk.base.module.im.message.enums.ChatPageEvent

/**
 * Handles load results and load errors of a [MessageViewModel]; [type] selects which one is handled.
 */
class MessageEventCallback(val viewModel: MessageViewModel, val type: Int) : Function1<Any, Unit> {

    /**
     * The result must fit the type: anything for 0, a List<Message> for 1, an Int for every other
     * type, or the cast throws.
     */
    override fun invoke(result: Any) {
        when (type) {
            0 ->
                viewModel.listener?.onPageEvent(ChatPageEvent.LoadFinish)

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = result as List<Message>
                if (list.isNotEmpty()) {
                    // Only the first element is kept, and an empty list leaves any earlier
                    // pendingMessage in place.
                    viewModel.pendingMessage = list.first()
                    JIMConstant.addJimPrefix("MessageViewModel")
                    LogUtils.d(
                        "MessageViewModel --> initMessages unReadMessage.messageId =${viewModel.pendingMessage?.messageId} --> unReadMessage.time=${DateUtils.formatTime(viewModel.pendingMessage?.timestamp ?: 0L, "yyyy-MM-dd HH:mm:ss")}"
                    )
                }
                // The unread count is looked up even when the list is empty; if the conversation
                // has no info, no count is sent.
                val conversationInfo =
                    JIM.getInstance().conversationManager.getConversationInfo(
                        viewModel
                            .conversation,
                    )
                if (conversationInfo != null) {
                    val unreadCount = conversationInfo.unreadCount
                    JIMConstant.addJimPrefix("MessageViewModel")
                    LogUtils.d("MessageViewModel --> initMessages --> unreadCount=$unreadCount")
                    viewModel.listener?.onUnReadRefresh(unreadCount)
                }
            }

            2 -> {
                val code = result as Int
                viewModel.listener?.onPageEvent(ChatPageEvent.LoadFinish)
                ToastUtil.showMessage("Failed to load more messages: $code")
            }

            else -> {
                // The toast text matches type 2, but this branch finishes a refresh rather than a
                // load.
                val code = result as Int
                viewModel.listener?.onPageEvent(ChatPageEvent.RefreshFinish)
                ToastUtil.showMessage("Failed to load more messages: $code")
            }
        }
    }
}
