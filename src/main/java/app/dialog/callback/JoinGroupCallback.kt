/*
 * Reacts to a join-group result code and message. The two listed codes open the group conversation
 * and close the dialog; any other code shows the message as a toast. Both branches behave
 * identically.
 */
package app.dialog.callback

import com.app.common.utils.ToastUtil
import com.raldazo.im.model.Conversation
import io.token.talk.base.module.arouter.RouterTalk
import io.token.talk.base.module.dialog.JoinGroupDialogFragment

class JoinGroupCallback(
    private val fragment: JoinGroupDialogFragment,
    private val branch: Int
) : (Int, String) -> Any {

    override fun invoke(p1: Int, p2: String): Any {
        when (branch) {
            0 -> {
                // these codes mean the user is already in the group: open it instead
                if (p1 == 10004 || p1 == 40004) {
                    // Opens the group with 0L as the last argument, then dismisses the join
                    // dialog.
                    RouterTalk.openConversation("${fragment.groupInfo?.id}",
                        Conversation.ConversationType.GROUP.value, 0L)
                    fragment.dismiss()
                }
                else ToastUtil.showMessage(p2)
            }
            else -> {
                if (p1 == 10004 || p1 == 40004) {
                    RouterTalk.openConversation("${fragment.groupInfo?.id}",
                        Conversation.ConversationType.GROUP.value, 0L)
                    fragment.dismiss()
                }
                else ToastUtil.showMessage(p2)
            }
        }

        return Unit
    }
}
