/*
 * Relays a media download's events into the message list. Each callback calls
 * insertOrUpdateMessage with a matching state, so the row is found by clientMsgNo and redrawn.
 */
package io.token.talk.base.module.im.message

import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.model.Message
import io.token.talk.base.module.im.message.MessageViewModel.Companion.DEFAULT_PROGRESS
import io.token.talk.base.module.im.message.callback.SendMessageState

class DownLoadCallback(private val viewModel: MessageViewModel) : IMessageManager.IDownloadMediaMessageCallback {
    override fun onCancel(message: Message?) {
        viewModel.insertOrUpdateMessage(message, SendMessageState.CANCEL, DEFAULT_PROGRESS)
    }

    override fun onError(message: Message?, errorCode: Int) {
        viewModel.insertOrUpdateMessage(message, SendMessageState.FAILED, DEFAULT_PROGRESS)
    }

    override fun onProgress(progress: Int, message: Message?) {
        // Download progress reuses the UPLOADING state, which keeps the given progress value on
        // the row, as SENDING also does.
        viewModel.insertOrUpdateMessage(message, SendMessageState.UPLOADING, progress)
    }

    override fun onSuccess(message: Message?) {
        viewModel.insertOrUpdateMessage(message, SendMessageState.SUCCESS, DEFAULT_PROGRESS)
    }
}
