package io.token.talk.base.module.im.message.callback

/**
 * 发送媒体文件消息回调
 * 图片，视频，语音等文件类
 */
interface OnSendMediaMessageCallback
