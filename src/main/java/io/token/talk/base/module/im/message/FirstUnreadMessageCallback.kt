/*
 * Adapts the JIM get-messages callback to lambdas. A null result list becomes empty before
 * resultCallback sees it, and onFinishedCallback runs after either the result or the error
 * callback, so callers can end loading state in one place.
 */
package io.token.talk.base.module.im.message

import com.app.common.logger.LogUtils
import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.model.Message
import io.token.talk.base.module.im.JIMConstant

class FirstUnreadMessageCallback(
    private val resultCallback: (List<Message>) -> Unit,
    private val onFinishedCallback: () -> Unit,
    private val onErrorCallback: (Int) -> Unit
) : IMessageManager.IGetMessagesCallback {
    override fun onSuccess(list: MutableList<Message>?) {
        val safeList = list ?: mutableListOf() // 处理空指针
        JIMConstant.addJimPrefix("MessageViewModel")
        LogUtils.d("MessageViewModel --> getFirstUnreadMessage --> messages.size: ${safeList.size}")
        resultCallback.invoke(safeList)
        onFinishedCallback()
    }

    override fun onError(i: Int) {
        JIMConstant.addJimPrefix("MessageViewModel")
        onErrorCallback.invoke(i)
        onFinishedCallback()
    }
}
