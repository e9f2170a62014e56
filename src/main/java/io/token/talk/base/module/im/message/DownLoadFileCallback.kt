/*
 * Relays a file download's events into the message list like DownLoadCallback. On success it also
 * hands the downloaded FileMessage content to the caller's lambda.
 */
package io.token.talk.base.module.im.message

import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.model.Message
import com.raldazo.im.model.messages.FileMessage
import io.token.talk.base.module.im.message.MessageViewModel.Companion.DEFAULT_PROGRESS
import io.token.talk.base.module.im.message.callback.SendMessageState

class DownLoadFileCallback(
    private val viewModel: MessageViewModel,
    private val callback: (FileMessage) -> Any?
) : IMessageManager.IDownloadMediaMessageCallback {
    override fun onCancel(message: Message?) {
        viewModel.insertOrUpdateMessage(message, SendMessageState.CANCEL, DEFAULT_PROGRESS)
    }

    override fun onError(message: Message?, errorCode: Int) {
        viewModel.insertOrUpdateMessage(message, SendMessageState.FAILED, DEFAULT_PROGRESS)
    }

    override fun onProgress(progress: Int, message: Message?) {
        // Progress is shown with the UPLOADING state, which stores this progress value on the row.
        viewModel.insertOrUpdateMessage(message, SendMessageState.UPLOADING, progress)
    }

    override fun onSuccess(message: Message?) {
        viewModel.insertOrUpdateMessage(message, SendMessageState.SUCCESS, DEFAULT_PROGRESS)
        (message?.content as? FileMessage)?.let { callback.invoke(it) }
    }
}
