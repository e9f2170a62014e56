/*
 * Describes one long-press menu entry through its Builder's text and icon resources, filter and
 * handler. build() stores that same builder in a new action, so later builder edits show through.
 */
package io.token.talk.base.module.im.message.longclick

import android.content.Context

import io.token.talk.base.module.im.message.bean.UiMessage

/**
 * 长按消息弹出菜单中的一项操作
 *
 */
class MessageItemLongClickAction {
    var builder: Builder? = null

    class Builder(
        var textRes: Int = 0,
        var iconRes: Int = 0,
        var filter: Filter? = null,
        var handler: ((Context?, UiMessage?) -> Unit)? = null
    ) {

        fun build(): MessageItemLongClickAction {
            val action = MessageItemLongClickAction()
            action.builder = this
            return action
        }

    }
}
