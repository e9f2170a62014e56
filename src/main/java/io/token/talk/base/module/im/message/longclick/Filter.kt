/*
 * Answers yes or no for one message, which may be null.
 */
package io.token.talk.base.module.im.message.longclick

import io.token.talk.base.module.im.message.bean.UiMessage

interface Filter {

    fun accept(message: UiMessage?): Boolean

}
