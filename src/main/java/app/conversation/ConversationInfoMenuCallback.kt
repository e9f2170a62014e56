/*
 * Handles the chat screen's loaded results and clicks for ConversationActivity, using the kind
 * fixed at construction. Results are written back into activity fields such as the title, member
 * count and group name, which the title bar, fragment and session sync then read. Multi-select
 * choices work on the fragment's selected messages and then leave edit mode. Delete is the
 * exception: it waits for the alert dialog's confirm button before it runs
 * ConversationActionCallback with 1 and leaves edit mode.
 */
package app.conversation

import androidx.lifecycle.Function1Dispatcher
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.dialog.AlertDialog
import com.app.common.utils.ToastUtil
import com.raldazo.im.model.Conversation
import io.token.talk.base.business.enums.FavorTypeEnum
import io.token.talk.base.business.network.entity.account.UserCenterInfo
import io.token.talk.base.business.network.entity.chat.GroupSimpleInfo
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.im.JIMUtils
import io.token.talk.base.module.im.message.ForwardManager
import io.token.talk.im.R
import io.token.talk.im.conversation.ConversationActivity

/**
 * The chat screen's results and clicks, picked by [kind]: 1 the private peer's profile, 2 a choice
 * of the multi-select bar (0 forward, 1 favor, 2 delete), 3 the group's summary, 4 the title's
 * right icon (group settings or the peer's profile).
 */
class ConversationInfoMenuCallback(
    private val activity: ConversationActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // A null profile is ignored, so the title and stored user info keep their old values.
            1 -> (value as UserCenterInfo?)?.let {
                activity.chatUiHelper.userCenterInfo = it
                // A null or empty remark falls back to the username, and a null username gives an
                // empty title. For example, remark "" and username "Ann" gives "Ann".
                activity.conversationTitle = it.remark_name.takeUnless { n -> n.isNullOrEmpty() } ?: it.username.orEmpty()
                activity.titleBar.setTitle(activity.conversationTitle)
                activity.conversationFragment?.setTitle(activity.conversationTitle)
            }

            // The value is cast to Int, so a null or non-Int value throws.
            2 -> onChoice(value as Int)

            3 -> {
                // A null summary throws here, before any field is changed.
                val info = value as GroupSimpleInfo
                activity.memberCount = info.member_count
                activity.groupName = info.name
                val userId = SpTokenTalkUtils.getUserId()
                // The session row is stored first; the re-read then updates title, input gates
                // and, when its version is new, the announcement.
                SessionRepository.get().runTransactionAsync(
                    { Function1Dispatcher(activity.targetId, userId, SessionRepository.get(), info)(it) },
                    { activity.syncSessionInfo(info.announcement_version.orEmpty(), info.announcement) }
                )
            }

            else -> if (activity.conversationType == Conversation.ConversationType.GROUP) {
                // Group chats open group settings with the targetId. Every other conversation type
                // opens the peer's user center.
                ARouter.getInstance().build("/talk/GroupSettingActivity")
                    .withString("targetId", activity.targetId).navigation(activity)
            } else {
                RouterMine.openUserCenter(activity.targetId)
            }
        }
    }

    private fun onChoice(choice: Int) {
        // With no fragment or no selected messages, nothing happens and edit mode stays on.
        val fragment = activity.conversationFragment ?: return
        val selected = fragment.selectedMessages()
        if (selected.isEmpty()) return
        when (choice) {
            0 -> ForwardManager.showForwardDialog(activity, activity.conversationTitle, selected)
            1 -> {
                val conversation = Conversation(activity.conversationType, activity.targetId)
                // Messages that the conversion turns into null are left out of the favor request.
                val list = selected.mapNotNull {
                    JIMUtils.toFavoritesMessage(it, conversation, activity.targetId, activity.conversationTitle)
                }
                HttpUserRequest.favorites(activity.lifecycleScope, "", 1, FavorTypeEnum.IM_MERGE, list, {
                    ToastUtil.showMessage(activity.getString(R.string.favor_success))
                })
            }
            else -> {
                val dialog = AlertDialog(activity)
                AlertDialog.setContent(dialog, activity.getString(R.string.delete))
                // Deletion and leaving edit mode happen only on confirm, so cancelling keeps the
                // selection.
                dialog.setConfirmButton(null) { ConversationActionCallback(activity, 1)(); leaveEditMode() }
                dialog.show()
                // This return skips the leaveEditMode below while the dialog is open.
                return
            }
        }
        // Forward and favor leave edit mode right away, without waiting for the dialog or the
        // request.
        leaveEditMode()
    }

    private fun leaveEditMode() {
        // The fragment's back handling is used to exit multi-select; the title's right icon is
        // then reset to match.
        activity.conversationFragment?.onBackPressed()
        activity.setTitleRightEditMode()
    }
}
