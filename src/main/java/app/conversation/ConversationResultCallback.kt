/*
 * Handles results for the conversation screen by branch: 0 opens a file message, 1 saves an emoji
 * for the current user, and any other number shows a favourite-success toast. Every call returns
 * Unit.
 */
package app.conversation

import com.app.common.utils.ToastUtil
import com.raldazo.im.model.messages.FileMessage
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.business.realm.repository.EmojiGifRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.im.conversation.ConversationFragment

class ConversationResultCallback(
    private val fragment: ConversationFragment,
    private val branch: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (branch) {
            0 -> fragment.openFile(p1 as FileMessage)
            // A null EmojiInfo skips the toast, the save and the delayed refresh together.
            1 -> (p1 as EmojiInfo?)?.let {
                    ToastUtil.showMessage(fragment.getString(io.token.talk.im.R.string.add_success))
                    EmojiGifRepository.get().
                    saveEmojiGif(
                        userId = SpTokenTalkUtils.getUserId(),
                        emojiInfo = it
                    )
                    // Posted on the fragment's handler with a 300 ms delay, after the save call
                    // has returned.
                    fragment.handler.postDelayed(androidx.camera.core.processing.EmojiGifRefreshRunnable(4), 300L)
            }
            else -> ToastUtil.showMessage(fragment.getString(io.token.talk.im.R.string.favor_success))
        }

        return Unit
    }
}
