/*
 * Runs one of seven conversation-screen actions as a no-argument function, chosen by the mode
 * given at construction. Some modes act on the activity and return whatever that call returns.
 * Modes 3 and 4 build and return a new object: a ChatUiHelper bound to the activity, or a
 * MessageChoicePopWindow. Callers read the return value only in the modes that produce one.
 */
package app.conversation

import android.content.Context
import android.view.inputmethod.InputMethodManager
import io.token.talk.base.business.enums.MemberRoleType
import io.token.talk.base.module.im.input.ChatUiHelper
import io.token.talk.base.module.im.tools.giveaway.GiveawayListActivity
import io.token.talk.im.R
import io.token.talk.im.conversation.ConversationActivity
import io.token.talk.im.dialog.MessageChoicePopWindow

class ConversationActionCallback(
    val activity: ConversationActivity,
    val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The result type depends on the mode, so callers must cast the Any? to what their mode
        // yields.
        return when (mode) {
            0 -> {
                activity.showSoftInput("")
            }

            1 -> {
                val fragment = activity.conversationFragment
                if (fragment != null) {
                    fragment.deleteMessages()
                }
                // Mode 1 returns Unit explicitly, so its result does not depend on what
                // deleteMessages returns. When there is no fragment, nothing is deleted.
                Unit
            }

            2 -> {
                GiveawayListActivity.start(
                    activity.mActivity,
                    activity.targetId,
                    MemberRoleType.isManager(
                        activity.conversationInfo?.role
                    )
                )
            }

            3 -> {
                // The helper gets the activity and the system InputMethodManager before it is
                // returned, so the caller receives an instance that is already wired.
                ChatUiHelper().let {
                    it.mActivity = activity
                    it.inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    it
                }
            }

            4 -> {
                MessageChoicePopWindow(activity)
            }

            5 -> {
                // The fragment handles the back press first. If it consumes it, the title switches
                // to edit mode. Otherwise, or when there is no fragment, the activity finishes.
                activity.conversationFragment?.let { fragment ->
                    if (fragment.onBackPressed())
                        activity.setTitleRightEditMode()
                    else
                        activity.finish()
                } ?: activity.finish()
            }

            else -> {
                // Any other mode collapses the more-functions panel, hides the keyboard, drops
                // input focus and restores the default emoji icon.
                activity
                    .chatUiHelper.updateMoreFunPanel(false, 2)
                activity.chatUiHelper.hideSoftInput()
                activity.binding.etInput.clearFocus()
                activity.binding.ivEmoji.setImageResource(R.mipmap.icon_im_input_emoji)
            }
        }
    }
}
