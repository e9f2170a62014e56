package io.token.talk.base.module.im.message.enums

/**
 * Tells the message list where to position itself after loading.
 */
enum class MessageRefreshType {
    /**
     * 首次初始化直接进入消息页面场景、log登录 -> 重建index |
     */
    INIT,

    /**
     * 跳转第一条未读消息 |
     */
    UN_READ_MESSAGE,

    /**
     * 跳转第X条消息 |
     */
    INDEX_MESSAGE,

    /**
     * 跳转被@消息 |
     */
    MENTION,

    /**
     * 跳转某条消息 |
     */
    JUMP_TO,

    /**
     * A further page joined the list; the position is kept.
     */
    LoadMore
}
