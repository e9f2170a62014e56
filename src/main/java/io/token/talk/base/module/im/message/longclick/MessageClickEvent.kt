package io.token.talk.base.module.im.message.longclick

import io.token.talk.base.module.im.message.bean.UiMessage

/**
 * 消息item的点击事件的事件
 *
 */
interface MessageClickEvent {

    /**
     * 多选点击事件
     */
    fun onSelect(message: UiMessage)

    /**
     * 删除点击
     */
    fun onDelete(message: UiMessage)

    /**
     * 转发点击
     */
    fun onForward(message: UiMessage)

    /**
     * Translate click, given the message it was chosen on.
     */
    fun onTranslate(message: UiMessage)

    /**
     * 打开链接
     */
    fun onOpenLink(link: String)

    /**
     * 撤回点击
     */
    fun onRecall(message: UiMessage)

    /**
     * 回复消息点击
     */
    fun onReply(message: UiMessage)

    /**
     * 复制点击
     */
    fun onCopy(message: UiMessage)

    /**
     * 点击后的关闭回调
     */
    fun onDismiss()
}
