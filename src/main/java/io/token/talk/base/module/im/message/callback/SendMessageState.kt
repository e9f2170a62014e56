package io.token.talk.base.module.im.message.callback

/**
 * 消息发送状态
 *
 */
enum class SendMessageState {
    /**
     * 成功
     */
    SUCCESS,

    /**
     * 失败
     */
    FAILED,

    /**
     * 发送中
     */
    SENDING,

    /**
     * 取消
     */
    CANCEL,

    /**
     * 上传中
     */
    UPLOADING,
}
