/*
 * Runs one group-settings operation, chosen by the action code given at construction, and returns
 * that operation's result when the object is invoked. Code 0 opens the member list, 1 shows the
 * exit-group dialog, 2 clears the group conversation's messages through the IM SDK, 3 creates a
 * members adapter, and any other code builds a group Conversation for the target id.
 */
package app.chat.handler

import android.content.Intent
import com.app.common.bt.dialog.BaseDialogFragment
import com.raldazo.im.JIM
import com.raldazo.im.model.Conversation
import io.token.talk.base.business.cache.TTCacheUtils
import io.token.talk.base.business.network.entity.chat.GroupMembersIntent
import io.token.talk.base.business.network.entity.chat.MembersType
import io.token.talk.base.module.im.activity.UserListActivity
import io.token.talk.im.R
import io.token.talk.im.activity.GroupSettingActivity
import io.token.talk.im.activity.ClearHistoryCallback
import io.token.talk.im.dialog.ExitGroupDialogFragment

class GroupSettingAction(
    val activity: GroupSettingActivity,
    val action: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                val mActivity = activity.mActivity
                val targetId = activity.targetId
                val intent = GroupMembersIntent()
                intent.membersType = MembersType.MEMBER
                intent.targetId = targetId
                // The members request, with MEMBER type and the current group id, is placed in the
                // shared cache map under "membersIntent" before the list screen starts.
                TTCacheUtils.cacheMap.put("membersIntent", intent)
                mActivity.startActivity(Intent(mActivity, UserListActivity::class.java))
            }
            1 -> {
                val name = activity.run {
                    // Falls back to the generic group chat string when group info is not loaded or
                    // has no name.
                    groupInfo?.name ?: getString(R.string.group_chat)
                }
                (BaseDialogFragment.showDialog(
                    activity.mActivity,
                    ExitGroupDialogFragment::class.java
                ) as ExitGroupDialogFragment).also {
                    it.groupId = activity.targetId
                    it.groupName = name
                }
                // Makes this branch yield Unit; without it, the branch would return the dialog
                // fragment produced by also.
                Unit
            }
            2 -> {
                JIM.getInstance().messageManager.clearMessages(activity.conversation,
                    0,
                    ClearHistoryCallback(activity)
                )
            }
            3 -> {
                activity.MembersAdapter()
            }
            else -> {
                Conversation(Conversation.ConversationType.GROUP,
                    activity.targetId
                )
            }
        }

    }
}
