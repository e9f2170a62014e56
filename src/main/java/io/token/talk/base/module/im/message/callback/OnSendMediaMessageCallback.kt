package io.token.talk.base.module.im.message.callback

import io.token.talk.base.module.im.message.MessageViewModel

/**
 * 发送媒体文件消息回调
 * 图片，视频，语音等文件类
 */
interface OnSendMediaMessageCallback {
    // key under which the callback is registered, also the log prefix
    val TAG: String
    // the chat page's view model that shows the send state
    val viewModel: MessageViewModel
}
