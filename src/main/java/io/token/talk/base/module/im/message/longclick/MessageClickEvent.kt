package io.token.talk.base.module.im.message.longclick

import io.token.talk.base.module.im.message.bean.UiMessage

/**
 * 消息item的点击事件的事件
 *
 */
interface MessageClickEvent {

    /**
     * Add-emoji click (menu code 0)
     */
    fun onAddEmoji(message: UiMessage?)

    /**
     * 删除点击
     */
    fun onDelete(message: UiMessage?)

    /**
     * 转发点击
     */
    fun onForward(message: UiMessage?)

    /**
     * Translate click, given the message it was chosen on.
     */
    fun onTranslate(message: UiMessage?)

    /**
     * Forwards the selected text
     */
    fun onForwardText(text: String?)

    /**
     * 撤回点击
     */
    fun onRecall(message: UiMessage?)

    /**
     * Quote (reply) click
     */
    fun onReference(message: UiMessage?)

    /**
     * Favor click
     */
    fun onCollect(message: UiMessage?)

    /**
     * 多选点击事件
     */
    fun onMultiSelect()
}
