/*
 * Runnable with two uses on the chat input. Action 0 appends the text to the input, moves the
 * cursor to the end and shows the keyboard, and it skips the append when the text is null or
 * empty. Any other action uses the text as the target id and opens the group member picker in AT
 * mode. The chosen user is then handled by MenuCallback action 3.
 */
package app.chat.callbacks

import android.view.inputmethod.InputMethodManager
import io.token.talk.base.business.etx.textOf
import io.token.talk.base.business.network.entity.chat.GroupMembersIntent
import io.token.talk.base.business.network.entity.chat.MembersType
import io.token.talk.base.module.R
import io.token.talk.base.module.im.dialog.GroupMembersDialogFragment
import io.token.talk.base.module.im.input.ChatUiHelper

class MentionInsertTask(val text: String?, val helper: ChatUiHelper, val action: Int): Runnable {
    override fun run() {
        when(action) {
            0->{
                if (!text.isNullOrEmpty()) {
                    val value = helper.binding.etInput.textOf + text
                    helper.binding.etInput.setText(value)
                    // Putting the selection at value.length places the cursor after the appended
                    // text; for example "hi " plus "@Ann " leaves it at 8.
                    helper.binding.etInput.setSelection(value.length)
                }
                helper.inputMethodManager?.showSoftInput(helper.binding.etInput,InputMethodManager.SHOW_IMPLICIT)
            }
            else->{
                val intent = GroupMembersIntent().apply {
                    targetId = text.toString()
                    title = helper.mActivity.getString(R.string.select_mention_user)
                    membersType = MembersType.AT
                    onAtUser = { MenuCallback(helper, 3)(it) }
                }
                GroupMembersDialogFragment.show(helper.mActivity,intent)
            }
        }
    }
}
