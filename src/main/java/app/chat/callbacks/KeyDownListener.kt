/*
 * Lets a delete press remove a whole mention before the cursor, either in the chat input (action
 * 0) or in the moment composer (any other action). The return value tells the view whether the key
 * was consumed. It is true only when MentionManager actually deleted a mention, so ordinary
 * deletes still reach the EditText. Only the DEL key's ACTION_DOWN is examined, and every other
 * key returns false.
 */
package app.chat.callbacks

import android.view.KeyEvent
import android.view.View
import com.raldazo.im.model.Conversation
import io.token.talk.base.module.im.input.ChatUiHelper
import io.token.talk.base.module.mention.MentionManager
import io.token.talk.moment.MomentPushActivity
class KeyDownListener(val target: Any?, val action: Int): View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        var hasDeleteMention = false
        when(action) {
            0->{
                val helper = target as ChatUiHelper
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    // Only group conversations get mention deletion; in other chats the key passes
                    // straight through.
                    if (helper.conversation.conversationType==Conversation.ConversationType.GROUP) {
                        val selection = helper.binding.etInput.selectionStart
                        val conversationId = helper.conversation.conversationId
                        MentionManager.getInstance().let{
                            hasDeleteMention = it.deleteMentionBefore(conversationId,helper.binding.etInput,selection)
                        }
                    }
                }
            }
            else -> {
                val activity = target as MomentPushActivity
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    val selection = activity.binding.etContent.selectionStart
                    MentionManager.getInstance().let{
                        // The composer keys its mentions by the activity's mentionKey instead of a
                        // conversation id.
                        hasDeleteMention = it.deleteMentionBefore(activity.mentionKey,activity.binding.etContent,selection)
                    }
                }
            }
        }

        return hasDeleteMention
    }
}
