package io.token.talk.base.module.im.message.callback

/**
 * 发送消息回调接口
 * 用于发送文本消息
 */
interface OnSendMessageCallback
