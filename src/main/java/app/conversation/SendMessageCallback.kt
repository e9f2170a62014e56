/*
 * Sends a voice or text message into a fixed conversation, choosing by the mode given at
 * construction. Both arguments are cast without checks, so each caller must pass the types its
 * mode expects.
 */
package app.conversation

import com.raldazo.im.model.Conversation
import com.raldazo.im.model.messages.VoiceMessage
import io.token.talk.base.module.im.JIMMessageManager
import java.io.File

class SendMessageCallback(
    val conversation: Conversation,
    val mode: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val file = p1 as File
                // Mode 0 expects a recorded File and a duration as Int. Both are copied into a
                // VoiceMessage that points at the file's absolute path.
                val duration = p2 as Int
                JIMMessageManager.getInstance().sendMediaMessage2(
                    conversation, VoiceMessage().let {
                        it.duration = duration
                        it.localPath = file.absolutePath
                        it
                    })
            }

            else -> {
                // Send a text message, optionally referring to another message
                val text = p1 as String
                // The cast to String rejects null, so callers must pass a String for the referred
                // id.
                val referredMessageId = p2 as String
                JIMMessageManager.getInstance().sendTextMessage(conversation, text, referredMessageId)
            }
        }

    }
}
