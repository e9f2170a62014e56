/*
 * Handles callbacks for the group settings screen, with the action number fixed at construction.
 * Actions 0 and 1 set the switch rows with ids 6 and 7 from groupInfo and redraw them, and action
 * 2 shows an error view. Any other action treats the value as a tapped Item and routes by its id
 * to editor, notice, search, admin, join-type, speed-limit, report or clear-history flows.
 */
package app.chat.handler

import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.dialog.AlertDialog
import io.token.talk.base.business.network.entity.Item
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.arouter.RouterTalk
import io.token.talk.im.R
import io.token.talk.im.activity.GroupSettingActivity

class GroupSettingAction2(
    private val activity: GroupSettingActivity,
    private val action: Int
) : Function2<Any, Any, Unit> {

    override fun invoke(code: Any, value: Any) {
        when (action) {
            0 -> {
                val content = value as String
                activity.groupInfo?.let { it.mute_all = it.mute_all }
                // Rows are found by Item.id, not by position. If no row has id 6, the check update
                // is skipped and position 0 is notified instead.
                val index = activity.adapter.items.withIndex().find {
                    it.value.id == 6
                }
                // A null groupInfo does not equal true, so the switch shows as unchecked.
                index?.value?.check =
                    activity.groupInfo?.mute_all == true
                activity.adapter.notifyItemChanged(index?.index ?: 0)
            }
            1 -> {
                val action = value as String
                activity.groupInfo?.let { it.entry_reminder = it.entry_reminder }
                val index = activity.adapter.items.withIndex().find {
                    it.value.id == 7
                }
                index?.value?.check =
                    activity.groupInfo?.entry_reminder == true
                activity.adapter.notifyItemChanged(index?.index ?: 0)
            }
            2 -> {
                val error = value as String
                activity.showErrorView(error)
            }
            else -> {
                // The value is cast to Item without a check, so a value of any other type throws
                // ClassCastException here.
                val item = value as Item
                when (item.id) {
                    0 -> {
                        RouterMine.openEdit(
                            activity.mActivity,
                            activity.mActivity.getString(R.string.group_name),
                            activity.groupInfo?.name.toString(),
                            30,
                            100
                        )
                    }
                    1 -> {
                        RouterTalk.openGroupNotice(
                            activity.mActivity,
                            true,
                            activity.targetId,
                            activity.groupInfo?.announcement.toString(),
                            activity.memberRole,
                            101
                        )
                    }
                    2 -> {
                        RouterTalk.openSearchMessage("", activity.conversation, false)
                    }
                    3 -> {
                        // Admin setup starts with no result request. Join type below uses
                        // ARouter's navigation(activity, 102), so the activity can get a result
                        // for request code 102.
                        ARouter.getInstance().build("/talk/GroupSetAdminActivity")
                            .withString("targetId", activity.targetId)
                            .navigation()
                    }
                    4 -> {
                        ARouter.getInstance().build("/talk/GroupJoinTypeActivity")
                            .withSerializable("group", activity.groupInfo)
                            .navigation(activity.mActivity, 102)
                    }

                    5 -> {
                        // item.title is cast to Int and resolved with getString, so for id 5 it
                        // must hold a string resource id. The current chatSpeedItem and the
                        // activity's choice list are passed along with a tip text and 103.
                        RouterMine.openChoiceItemWithLabel(
                            activity.mActivity,
                            activity.mActivity.getString(item.title as Int),
                            activity.chatSpeedItem,
                            activity.getChoiceItems(),
                            activity.mActivity.getString(R.string.message_frequency_limit_tip),
                            103
                        )
                    }
                    10 -> {
                        RouterMine.openReport(3, activity.targetId)
                    }
                    11 -> {
                        // History is not cleared here directly: GroupSettingAction with action 2
                        // is only called from the dialog's confirm button.
                        val dialog = AlertDialog(activity.mActivity)
                        dialog.setContent(activity.mActivity.getString(R.string.confirm_clear_chat_history))
                        dialog.setConfirmColor(R.color.app_color)
                        dialog.setConfirmButton(null) { GroupSettingAction(activity, 2)() }
                        dialog.show()
                    }
                    12 -> {
                        // Reuses the notice screen from id 1 with the same trailing 101. It
                        // differs only in the false flag and in passing the description instead of
                        // the announcement.
                        RouterTalk.openGroupNotice(
                            activity.mActivity,
                            false,
                            activity.targetId,
                            activity.groupInfo?.description.toString(),
                            activity.memberRole,
                            101
                        )
                    }
                }
            }
        }
    }
}
