/*
 * Reports the result of resending non-media content into the message list; failure marks the row
 * FAILED and shows a toast with the error code.
 */
package io.token.talk.base.module.im.message

import com.app.common.logger.LogUtils
import com.app.common.utils.ToastUtil
import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.model.Message
import io.token.talk.base.module.im.JIMConstant
import io.token.talk.base.module.im.message.MessageViewModel.Companion.DEFAULT_PROGRESS
import io.token.talk.base.module.im.message.MessageViewModel.Companion.TAG
import io.token.talk.base.module.im.message.callback.SendMessageState

class ReSendMessageCallback(private val viewModel: MessageViewModel) : IMessageManager.ISendMessageCallback {
    override fun onError(message: Message?, errorCode: Int) {
        JIMConstant.addJimPrefix(TAG)
        viewModel.insertOrUpdateMessage(message, SendMessageState.FAILED, DEFAULT_PROGRESS)
        ToastUtil.showMessage("Recall failed: $errorCode")
    }

    override fun onSuccess(message: Message?) {
        JIMConstant.addJimPrefix(TAG)
        LogUtils.logObject("MessageViewModel --> reSendMessage --> onSuccess --> message=${message?.messageId}")
        // On success the row is dropped through listener. insertOrUpdateMessage then updates it if
        // it is still found, or else appends it, with a timeline row if needed, and scrolls to the
        // end.
        viewModel.listener?.onDeleteMessage(message)
        viewModel.insertOrUpdateMessage(message, SendMessageState.SUCCESS, DEFAULT_PROGRESS)
    }
}
