/*
 * Adapts the JIM mention-message callback to two lambdas. The list and its isFinished flag go
 * straight to resultCallback and the error code goes to errorCallback. Unlike
 * FirstUnreadMessageCallback, it has no finish hook, and its list parameter is non-null.
 */
package io.token.talk.base.module.im.message

import com.app.common.logger.LogUtils
import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.model.Message
import io.token.talk.base.module.im.JIMConstant

class MentionMessageListCallback(
    private val resultCallback: (List<Message>, Boolean) -> Unit,
    private val errorCallback: (Int) -> Unit
) : IMessageManager.IGetMessagesWithFinishCallback {
    override fun onError(code: Int) {
        JIMConstant.addJimPrefix("MessageViewModel")
        errorCallback.invoke(code)
    }

    override fun onSuccess(messages: MutableList<Message>, isFinished: Boolean) {
        JIMConstant.addJimPrefix("MessageViewModel")
        LogUtils.d("MessageViewModel --> getMentionMessageList --> messages.size: ${messages.size}, isFinished: $isFinished")
        resultCallback.invoke(messages, isFinished)
    }
}
