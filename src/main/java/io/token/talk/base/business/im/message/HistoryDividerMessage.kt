/*
 * A marker message with no payload: encode returns zero bytes and decode ignores its input.
 */
package io.token.talk.base.business.im.message

import com.raldazo.im.model.MessageContent

open class HistoryDividerMessage: MessageContent() {
    init {
        mContentType = "jg:history_divider"
    }

    override fun encode(): ByteArray {
        return ByteArray(0)
    }

    override fun decode(data: ByteArray?) {
    }
}
