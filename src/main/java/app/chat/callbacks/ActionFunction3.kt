/*
 * Handles the emoji panel's three-argument callback under action 0, with p1 the item, p2 its type
 * and p3 the delete flag. A delete press becomes a DEL key event in the input. Type 1 inserts an
 * emoji's name at the cursor, and type 3 sends an emoji link message; any other action just
 * returns Unit.
 */
package app.chat.callbacks

import android.text.TextUtils
import android.view.KeyEvent
import app.conversation.SendEmojiLinkCallback
import com.app.common.language.LanguageType
import io.token.talk.base.business.AppConstant
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.module.im.input.ChatUiHelper
import io.token.talk.resource.emoji.EmojiBean

class ActionFunction3(val action: Int, val first: Any?, val second: Any?) : Function3<Any?,Any?,Any?,Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when(action) {
            0->{val helper = first as ChatUiHelper; val sendEmojiLink = second as SendEmojiLinkCallback; val type = p2 as Int; val isDelete = p3 as Boolean; if (isDelete) {
                // Delivered as a key press so the EditText deletes exactly as it would from the
                // keyboard; p1 is ignored on this path.
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                helper.binding.etInput.onKeyDown(KeyEvent.KEYCODE_DEL, event)
            } else {
                if (p1 == null) {
                    return Unit
                }
                if (type == 1) {
                    var text: String
                    if (p1 is EmojiBean) {
                        // Uses the Chinese name only when the app language is Chinese and that
                        // name starts with '['. For example, in English, or when the Chinese name
                        // lacks the bracket, the English name is inserted.
                        val hasChinese: Boolean = AppConstant.getLanguage().equals(LanguageType.CHINESE.locale.language)
                        text = p1.chineseName
                        if(!text.startsWith("[") || !hasChinese) {
                            text = p1.englishName
                        }
                    } else {
                        text = ""
                    }
                    // Non-EmojiBean items and empty names insert nothing.
                    if (TextUtils.isEmpty(text)) {
                        return Unit
                    }
                    // Inserts at the selection start, so any selected text is kept and the name
                    // lands before it.
                    val index = helper.binding.etInput.selectionStart
                    val editable = helper.binding.etInput.text
                    editable?.insert(index, text)
                } else if (type == 3) {
                    val info = p1 as EmojiInfo
                    // Sends only if checkCanSend allows, and records the send time only after a
                    // send.
                    if(helper.checkCanSend()) {
                        sendEmojiLink.invoke(info)
                        helper.saveSendTime()
                    }
                }
            } }
            // The other kind (an internal of the coroutines library's channels) is left out.
        }
        return Unit
    }

}
