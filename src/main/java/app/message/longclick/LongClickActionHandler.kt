/*
 * Maps a numeric popup action code to one operation on a long-pressed chat message, then closes
 * the popup through the shared manager. Code 1 copies a text message's text to the clipboard
 * itself. Codes 0 and 2 to 7, and every other value, hand the message to the manager's click event
 * callbacks, which are skipped when none is set. The popup is dismissed after the callback in each
 * branch.
 */
package app.message.longclick

import android.content.Context
import com.raldazo.im.model.messages.TextMessage
import io.token.talk.base.business.utils.AppUtil
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.message.longclick.MessageLongClickMessageManager

/**
 * The action code is fixed at construction, so one instance serves one popup entry and is invoked
 * with the context and message that entry applies to.
 */
class LongClickActionHandler(private val manager: MessageLongClickMessageManager, private val action: Int) :
    Function2<Context?, UiMessage?, Unit> {
        override fun invoke(context: Context?, message: UiMessage?) {
            when (action) {
            1 -> {
                // Copying needs both the context and the message. The popup is dismissed only once
                // the inner message is present, whether or not its content is text.
                if (context != null && message != null) {
                    val message1 = message.message
                    if (message1 != null) {
                        if (message1.content is TextMessage) {
                            AppUtil.copyToClipboard(
                                context,
                                "text",
                                (message1.content as TextMessage).content.toString()
                            )
                        }
                        manager.dismissPopup()
                    }
                }
            }
            2 -> {
                val g = manager.clickEvent
                if (g != null) {
                    g.onCollect(message!!)
                }
                manager.dismissPopup()
            }
            3 -> {
                manager.clickEvent?.onForward(message!!)
                manager.dismissPopup()
            }
            4 -> {
                val g = manager.clickEvent
                if (g != null) {
                    g.onTranslate(message!!)
                }
                manager.dismissPopup()
            }
            5 -> {
                manager.clickEvent?.onDelete(message!!)
                manager.dismissPopup()
            }
            6 -> {
                val g = manager.clickEvent
                if (g != null) {
                    g.onReference(message!!)
                }
                manager.dismissPopup()
            }
            7 -> {
                val g = manager.clickEvent
                if (g != null) {
                    g.onMultiSelect()
                }
                manager.dismissPopup()
            }
            0 -> {
                manager.clickEvent?.onAddEmoji(message!!)
                manager.dismissPopup()
            }
            else -> {
                // Any code not listed above, such as 8 or -1, falls through to recall.
                val g = manager.clickEvent
                if (g != null) {
                    g.onRecall(message!!)
                }
                manager.dismissPopup()
            }
        }
    }
}
