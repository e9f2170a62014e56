package io.token.talk.base.module.im.message

import io.token.talk.base.module.im.message.callback.OnSendMediaMessageCallback

/**
 * Adds no overrides, so all behaviour comes from OnSendMediaMessageCallback.
 */
class SendMediaMessageCallbackImpl(private val viewModel: MessageViewModel) : OnSendMediaMessageCallback {
}
