package io.token.talk.base.module.im.message

import io.token.talk.base.module.im.message.callback.OnSendMediaMessageCallback

/**
 * Registers a chat page's view model, under its TAG, for the send results.
 */
class SendMediaMessageCallbackImpl(override val viewModel: MessageViewModel) : OnSendMediaMessageCallback {
    override val TAG = MessageViewModel.TAG
}
