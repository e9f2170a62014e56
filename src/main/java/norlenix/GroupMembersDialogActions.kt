/*
 * Runs the group-members dialog's actions, chosen by mode. Modes 0 and 1 dismiss the dialog, 2
 * submits the selection, 3 hides the search progress, and any other mode dismisses the progress
 * dialog. Submitting shows a progress dialog and calls groupCreate. It passes
 * GroupMembersCallbacks in mode 2 for the result and this class in mode 4 as onFinish, so the
 * progress is cleared when the request finishes.
 */
package norlenix

import androidx.lifecycle.lifecycleScope
import io.token.talk.base.business.network.entity.chat.MembersType
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.module.im.dialog.GroupMembersDialogFragment

class GroupMembersDialogActions(
    val fragment: GroupMembersDialogFragment,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        // mode selects which dialog action this instance runs
        when (mode) {
            0 -> {
                fragment.dismiss()
            }
            1 -> {
                fragment.dismiss()
            }
            2 -> {
                with(fragment.fragment.selectList) {
                    // Only CREATE_GROUP does anything; other types show no progress and send
                    // nothing.
                    when (fragment.membersIntent.membersType) {
                        MembersType.CREATE_GROUP -> {
                            fragment.showProgressDialog()
                            HttpChatRequest.groupCreate(
                                fragment.mActivity.lifecycleScope,
                                mapNotNull {
                                    it.user_code
                                },
                                GroupMembersCallbacks(fragment, 2),
                                onFinish = GroupMembersDialogActions(fragment, 4)
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
            3 -> {
                fragment.binding.searchView.setProgressGone()
            }
            else -> {
                fragment.dismissProgress()
            }
        }
    }
}
