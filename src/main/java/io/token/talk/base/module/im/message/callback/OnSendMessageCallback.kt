package io.token.talk.base.module.im.message.callback

import io.token.talk.base.module.im.message.MessageViewModel

/**
 * 发送消息回调接口
 * 用于发送文本消息
 */
interface OnSendMessageCallback {
    // key under which the callback is registered, also the log prefix
    val TAG: String
    // the chat page's view model that shows the send state
    val viewModel: MessageViewModel
}
