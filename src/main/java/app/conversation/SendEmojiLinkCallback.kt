/*
 * Sends either an emoji or a link into a fixed conversation, choosing by the mode given at
 * construction. In both cases the final argument to sendMessage2 is null.
 */
package app.conversation

import com.raldazo.im.model.Conversation
import io.token.talk.base.business.im.message.EmojiMessage
import io.token.talk.base.business.im.message.LinkMessage
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.module.im.JIMMessageManager

class SendEmojiLinkCallback(
    val conversation: Conversation,
    val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val emoji = p1 as EmojiInfo
                // An EmojiMessage is built from the picked EmojiInfo by copying its height, width
                // and emoji URL.
                JIMMessageManager.getInstance().sendMessage2(
                    EmojiMessage().let {
                        it.height = emoji.height
                        it.width = emoji.width
                        it.url = emoji.emojis_url
                        it
                    }, conversation, null
                )
            }

            else -> {
                // The link message arrives already built and is sent unchanged.
                val linkMessage = p1 as LinkMessage
                JIMMessageManager.getInstance().sendMessage2(linkMessage, conversation, null)
            }
        }

    }
}
