/*
 * Takes untyped results for the group-members dialog and casts them by the mode set at
 * construction. Mode 0 expects a query string, mode 1 expects the current selection list, and
 * other modes expect a GroupCreate. GroupMembersDialogActions passes this class with mode 2 as the
 * result callback of groupCreate.
 */
package norlenix

import com.app.common.utils.ToastUtil
import com.raldazo.im.model.Conversation
import io.token.talk.base.business.network.entity.chat.GroupCreate
import io.token.talk.base.module.R
import io.token.talk.base.module.arouter.RouterTalk
import io.token.talk.base.module.im.dialog.GroupMembersDialogFragment

class GroupMembersCallbacks(
    val fragment: GroupMembersDialogFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // mode 0 searches, mode 1 reacts to selection changes, any other mode handles a created group
        when (mode) {
            0 -> {
                // The search receives an action in mode 3, which hides the search view's progress
                // indicator.
                fragment.fragment.search(
                    data as String,
                    GroupMembersDialogActions(fragment, 3)
                )
            }
            1 -> {
                // Submit stays disabled while the selection is empty.
                fragment.binding.btnSubmit.isEnabled =
                    (data as List<*>).isNotEmpty()
            }
            else -> {
                // If the result or its gid is null, the id becomes "null".
                val id = (data as GroupCreate?)?.gid.toString()
                val type = Conversation.ConversationType.GROUP.value
                RouterTalk.openConversation(id, type, 0L)
                ToastUtil.showMessage(fragment.mActivity.getString(R.string.create_success))
                fragment.dismiss()
            }
        }
    }
}
