package io.token.talk.base.module.im.message

import io.token.talk.base.module.im.message.callback.OnSendMessageCallback

/**
 * Registers a chat page's view model, under its TAG, for the send results.
 */
class SendMessageCallbackImpl(override val viewModel: MessageViewModel) : OnSendMessageCallback {
    override val TAG = MessageViewModel.TAG
}
