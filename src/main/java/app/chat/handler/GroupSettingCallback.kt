/*
 * Reacts to group-settings events according to the action code given at construction, taking an
 * argument whose meaning depends on that code. Code 3 is the main path: it stores the loaded
 * GroupInfo on the activity, writes its name and avatars into the cached session, runs an
 * asynchronous repository transaction with it, and posts a GroupUpdateMessage. It then builds the
 * header, the footer and the settings rows that depend on the member's role. The footer is bound
 * by another instance with code 5, whose fallback branch turns the submit button into an
 * exit-group button that runs GroupSettingAction code 1. Codes 0 to 2 share the group or flip its
 * flags in memory, and code 4 refreshes the speech-frequency row from chatSpeedItem.
 */
package app.chat.handler

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.common.etx.setOnClick
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldazo.im.JIM
import io.token.talk.base.business.base.FooterAdapter
import io.token.talk.base.business.base.HeaderAdapter
import io.token.talk.base.business.enums.MemberRoleType
import io.token.talk.base.business.livebus.GroupUpdateMessage
import io.token.talk.base.business.network.entity.Item
import io.token.talk.base.business.network.entity.ItemManager
import io.token.talk.base.business.network.entity.ItemStyle
import io.token.talk.base.business.network.entity.ShareIntent
import io.token.talk.base.business.network.entity.chat.GroupInfo
import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.dialog.ShareDialogFragment
import io.token.talk.base.module.im.SessionCoreManager
import io.token.talk.im.R
import io.token.talk.im.activity.GroupSettingActivity

class GroupSettingCallback(
    val activity: GroupSettingActivity,
    val action: Int
) : (Any?) -> Unit {
    /**
     * Only code 3 reads p1, expecting a GroupInfo or null, and so does the fallback branch,
     * expecting a QuickViewHolder; the other codes ignore it.
     */
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // Sharing is skipped silently when group info has not loaded; the share request
                // carries the whole GroupInfo object.
                if (activity.groupInfo != null) {
                    val intent = ShareIntent()
                    intent.group = activity.groupInfo
                    ShareDialogFragment.show(activity.mActivity, intent)
                }
            }
            1 -> {
                // Only the in-memory flag is flipped; nothing in this branch sends or stores the
                // change, and a null groupInfo makes it a no-op.
                activity.groupInfo?.let { groupInfo ->
                    groupInfo.mute_all = !groupInfo.mute_all
                }
            }
            // Works like code 1, but flips the entry reminder flag.
            2 -> {
                activity.groupInfo?.let { groupInfo ->
                    groupInfo.entry_reminder = !groupInfo.entry_reminder
                }
            }
            3 -> {
                // The argument replaces the activity's group info even when it is null, and any
                // other type fails the cast with ClassCastException. A null value skips the sync
                // below, but the screen is still built, with every groupInfo-derived value null.
                activity.groupInfo = p1 as GroupInfo?
                activity.groupInfo?.let { groupInfo ->
                    // sync title and avatars of the cached conversation
                    SessionCoreManager.getInstance().run {
                        // Only a cached session whose conversationId equals the group id is
                        // updated, and if none matches nothing changes. A null name or null
                        // avatars become an empty title or an empty list.
                        sessions.find { it.conversationId == groupInfo.id }?.let { session ->
                            session.title = groupInfo.name ?: ""
                            session.avatars = groupInfo.avatars ?: emptyList()
                        }
                    }
                    SessionRepository.get().run {
                        // The transaction runs asynchronously, so the later steps of this branch
                        // do not wait for it to finish.
                        runTransactionAsync({
                            androidx.lifecycle.Function1Dispatcher(
                                groupInfo.id,
                                12,
                                SpTokenTalkUtils.getUserId(),
                                groupInfo
                            )(it)
                        })
                    }
                    // The event is keyed by the simple class name, so a subscriber must use that
                    // same key and type to receive it.
                    LiveEventBus
                        .get(
                            GroupUpdateMessage::class.simpleName.toString(),
                            GroupUpdateMessage::class.java
                        )
                        .post(
                            GroupUpdateMessage(groupInfo)
                        )
                }
                // This value is read once here, and the header binder below captures this snapshot
                // of top_members.
                val memberList = activity.groupInfo?.top_members
                val memberRole = activity.groupInfo?.role
                // An unknown or null role code falls back to MEMBER, the role that gets the fewest
                // rows.
                activity.memberRole = MemberRoleType.fromCode(memberRole) ?: MemberRoleType.MEMBER
                val headerAdapter = HeaderAdapter(0)
                headerAdapter.layoutId = R.layout.header_group_setting
                headerAdapter.binder = { androidx.test.espresso.ActionFunction1(28, activity, memberList)(it) }
                // The header goes in at an index equal to the current size of the before-adapter
                // list.
                activity.helper.addBeforeAdapter(activity.helper.beforeAdapterList.size, headerAdapter)
                val footerAdapter = FooterAdapter(0)
                footerAdapter.layoutId = R.layout.foot_btn
                // Code 5 has no branch of its own, so this binder runs the fallback branch that
                // styles the exit button.
                footerAdapter.binder = GroupSettingCallback(activity, 5)
                activity.helper.addAfterAdapter(footerAdapter)
                // Picks chatSpeedItem for the speed row from the loaded chat_speed.
                activity.getChoiceItems()
                // The rows depend on the role. A MEMBER gets 8 (ids 0, 1, 12, 2, 8, 9, 10, 11), an
                // ADMIN gets 12 (adding 4, 5, 6, 7) and an OWNER gets 13 (adding 3 as well). Row
                // ids do not follow list order, and code 4 finds the speed row by id 5, not by its
                // position.
                val itemList = ArrayList<Item>()
                itemList.run {
                    add(
                        ItemManager.builder()
                            .id(0)
                            .title(R.string.group_name)
                            .content(activity.groupInfo?.name.toString())
                            .style(ItemStyle.TOP)
                            .onItemClick(
                                if (activity.memberRole == MemberRoleType.MEMBER)
                                    null
                                else GroupSettingAction2(
                                        activity,
                                        3
                                    )
                            )
                            .build()
                    )
                    add(
                        ItemManager.builder()
                            .id(1)
                            .title(R.string.group_notice)
                            .content(activity.groupInfo?.announcement.toString())
                            .contentStyle(1)
                            .style(ItemStyle.CENTER)
                            .onItemClick(
                                GroupSettingAction2(
                                    activity,
                                    3
                                )
                            )
                            .build()
                    )
                    add(
                        ItemManager.builder()
                            .id(12)
                            .title(R.string.group_introduction)
                            .content(activity.groupInfo?.description.toString())
                            .contentStyle(1)
                            .style(ItemStyle.DOWN)
                            .onItemClick(
                                GroupSettingAction2(
                                    activity,
                                    3
                                )
                            )
                            .build()
                    )
                    add(
                        ItemManager.builder()
                            .id(2)
                            .title(R.string.content_find)
                            .style(ItemStyle.SINGLE)
                            .onItemClick(
                                GroupSettingAction2(
                                    activity,
                                    3
                                )
                            )
                            .build()
                    )
                    // The admin block appears only for OWNER and ADMIN, and the admin-settings row
                    // within it only for OWNER.
                    activity.memberRole.let { role ->
                        if (role == MemberRoleType.OWNER || role == MemberRoleType.ADMIN) {

                            if (role == MemberRoleType.OWNER) {
                                add(
                                    ItemManager.builder()
                                        .id(3)
                                        .title(R.string.admin_settings)
                                        .style(ItemStyle.TOP)
                                        .onItemClick(
                                            GroupSettingAction2(
                                                activity,
                                                3
                                            )
                                        )
                                        .build()
                                )
                            }
                            // join_approval picks the row text: 1 gives the approval-required
                            // string and 0 the anyone-can-join string. Any other value, including
                            // null, fills requires_to_join with the asset amount and symbol; for
                            // example, 2 with amount 100 and symbol ABC passes "100" and "ABC".
                            val authType = activity.groupInfo?.join_approval
                            add(
                                ItemManager.builder()
                                    .id(4)
                                    .title(R.string.group_join_settings)
                                    .content(
                                        when (authType) {
                                            1 -> {
                                                activity.mActivity
                                                    .getString(R.string.requires_admin_approval)
                                            }
                                            0 -> {
                                                activity.mActivity
                                                    .getString(R.string.anyone_can_join)
                                            }
                                            else -> {
                                                activity.mActivity
                                                    .getString(
                                                        R.string.requires_to_join,
                                                        activity.groupInfo?.asset?.required_amount.toString(),
                                                        activity.groupInfo?.asset?.symbol
                                                    )
                                            }
                                        }
                                    )
                                    .style(
                                        if (role == MemberRoleType.OWNER) ItemStyle.CENTER else ItemStyle.TOP
                                    )
                                    .onItemClick(
                                        GroupSettingAction2(
                                            activity,
                                            3
                                        )
                                    )
                                    .build()
                            )
                            add(
                                ItemManager.builder()
                                    .id(5)
                                    .title(R.string.speech_frequency_limit)
                                    .content(activity.chatSpeedItem?.content.toString())
                                    .style(ItemStyle.CENTER)
                                    .onItemClick(
                                        GroupSettingAction2(
                                            activity,
                                            3
                                        )
                                    )
                                    .build()
                            )
                            add(
                                ItemManager.builder()
                                    .id(6)
                                    .title(R.string.mute_all_members)
                                    .check(activity.groupInfo?.mute_all == true)
                                    .onSwitch(
                                        GroupSettingSwitchAction(activity)
                                    )
                                    .style(ItemStyle.CENTER)
                                    .build()
                            )
                            add(
                                ItemManager.builder()
                                    .id(7)
                                    .title(R.string.new_member_join_notification)
                                    .check(activity.groupInfo?.entry_reminder == true)
                                    .onSwitch(
                                        GroupSettingSwitchAction(activity)
                                    )
                                    .style(ItemStyle.DOWN)
                                    .build()
                            )
                        }
                    }

                    // These two switches take their state from the IM SDK's conversation info, not
                    // from groupInfo; a group with no message yet has none, and both show off.
                    JIM.getInstance().conversationManager
                        .getConversationInfo(activity.conversation)
                        .run {
                            add(
                                ItemManager.builder()
                                    .id(8)
                                    .title(R.string.screenshot_notification)
                                    .check(this?.isMute == true)
                                    .onSwitch(
                                        GroupSettingSwitchAction(activity)
                                    )
                                    .style(ItemStyle.TOP)
                                    .build()
                            )
                            add(
                                ItemManager.builder()
                                    .id(9)
                                    .title(R.string.pin_chat)
                                    .check(this?.isTop == true)
                                    .onSwitch(
                                        GroupSettingSwitchAction(activity)
                                    )
                                    .style(ItemStyle.DOWN)
                                    .build()
                            )
                        }
                    // The report and clear-history rows are added for every role and close the
                    // list.
                    add(
                        ItemManager.builder()
                            .id(10)
                            .title(R.string.report)
                            .style(ItemStyle.TOP)
                            .onItemClick(
                                GroupSettingAction2(
                                    activity,
                                    3
                                )
                            )
                            .build()
                    )
                    add(
                        ItemManager.builder()
                            .id(11)
                            .title(R.string.clear_chat_history)
                            .check(true)
                            .style(ItemStyle.DOWN)
                            .onItemClick(
                                GroupSettingAction2(
                                    activity,
                                    3
                                )
                            )
                            .build()
                    )
                }
                // Submitting hands this list to the adapter after every row exists; code 4 later
                // edits the row with id 5 inside the adapter's items.
                activity.adapter.submitList(itemList)
                activity.showDefaultView()
            }
            4 -> {
                // refresh the speech frequency item
                val event = activity.adapter.items
                    .withIndex()
                    .find { it.value.id == 5 }
                event?.value?.apply {
                    // The row's content is replaced with the content of chatSpeedItem. A null
                    // chatSpeedItem gives the text "null".
                    content = activity.chatSpeedItem?.content.toString()
                }
                activity.adapter.notifyItemChanged(event?.index ?: 0)
            }
            else -> {
                // This branch is reached by code 5 from the footer binder and by any other
                // unmatched code; p1 must be a QuickViewHolder, or the cast throws
                // ClassCastException.
                p1 as QuickViewHolder
                p1.getView<TextView>(R.id.btnSubmit).run {
                    setBackgroundResource(R.drawable.click_theme8_selector_6)
                    setTextColor(
                        ContextCompat.getColor(
                            activity.mActivity,
                            R.color.red
                        )
                    )
                    text =
                        activity.mActivity.getString(R.string.exit_group)
                    // Each tap creates a new GroupSettingAction with code 1 and runs it at once,
                    // so the dialog gets the group id and name current at tap time.
                    setOnClick {
                        GroupSettingAction(
                            activity,
                            1
                        )()
                    }
                }
            }
        }
    }
}
