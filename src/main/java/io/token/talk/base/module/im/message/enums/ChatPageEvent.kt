/*
 * Names the chat page's events; the enum holds four constants.
 */
package io.token.talk.base.module.im.message.enums

enum class ChatPageEvent {
    ScrollToEndEvent,
    ScrollMentionEvent,
    LoadFinish,

    /**
     * 刷新
     */
    RefreshFinish
}
