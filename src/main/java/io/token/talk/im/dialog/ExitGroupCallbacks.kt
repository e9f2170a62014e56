package io.token.talk.im.dialog

import com.app.common.logger.LogUtils
import com.raldazo.im.interfaces.IConversationManager
import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.model.Conversation
import io.token.talk.base.module.im.SessionCoreManager

/** Result of deleting a left group's conversation: it also leaves the session list. */
class DeleteConversationCallback(private val conversation: Conversation) : IConversationManager.ISimpleCallback {
    override fun onSuccess() {
        SessionCoreManager.getInstance().removeSession(conversation.conversationId)
    }

    override fun onError(errorCode: Int) {
        LogUtils.d("delete conversation ${conversation.conversationId} failed: $errorCode")
    }
}

/** Result of clearing a left group's history; only logged. */
class ClearChatHistoryCallback : IMessageManager.ISimpleCallback {
    override fun onSuccess() {}

    override fun onError(errorCode: Int) {
        LogUtils.d("clear chat history failed: $errorCode")
    }
}
