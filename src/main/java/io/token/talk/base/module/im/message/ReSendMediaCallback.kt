/*
 * Reports the progress and result of resending media content into the message list through
 * insertOrUpdateMessage. On failure it also shows a toast with the error code.
 */
package io.token.talk.base.module.im.message

import com.app.common.utils.ToastUtil
import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.model.Message
import io.token.talk.base.module.im.message.MessageViewModel.Companion.DEFAULT_PROGRESS
import io.token.talk.base.module.im.message.callback.SendMessageState

class ReSendMediaCallback(private val viewModel: MessageViewModel) : IMessageManager.ISendMediaMessageCallback {
    override fun onCancel(message: Message?) {
        viewModel.insertOrUpdateMessage(message, SendMessageState.CANCEL, DEFAULT_PROGRESS)
    }

    override fun onError(message: Message?, errorCode: Int) {
        viewModel.insertOrUpdateMessage(message, SendMessageState.FAILED, DEFAULT_PROGRESS)
        ToastUtil.showMessage("Recall failed: $errorCode")
    }

    override fun onProgress(progress: Int, message: Message?) {
        // Each progress event first drops the row through listener, then inserts or updates it
        // with state SENDING and the given progress.
        viewModel.listener?.onDeleteMessage(message)
        viewModel.insertOrUpdateMessage(message, SendMessageState.SENDING, progress)
    }

    override fun onSuccess(message: Message?) {
        viewModel.insertOrUpdateMessage(message, SendMessageState.SUCCESS, DEFAULT_PROGRESS)
    }
}
