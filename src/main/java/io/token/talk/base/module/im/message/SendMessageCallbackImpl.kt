package io.token.talk.base.module.im.message

import io.token.talk.base.module.im.message.callback.OnSendMessageCallback

/**
 * Adds no overrides, so all behaviour comes from OnSendMessageCallback.
 */
class SendMessageCallbackImpl(private val viewModel: MessageViewModel) : OnSendMessageCallback {
}
