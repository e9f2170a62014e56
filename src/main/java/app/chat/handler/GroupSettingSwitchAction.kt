package app.chat.handler

import androidx.lifecycle.lifecycleScope
import com.raldazo.im.JIM
import io.token.talk.base.business.network.entity.Item
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.im.activity.ClickMuteSwitchCallback
import io.token.talk.im.activity.ClickTopSwitchCallback
import io.token.talk.im.activity.GroupSettingActivity

/**
 * The group settings switches, told apart by row id: 6 mute all and 7 entry reminder are saved on
 * the server (a failure puts the switch back), 8 mute and 9 pin are kept for this conversation,
 * here and in the IM client, whose conversation info the switches show.
 */
class GroupSettingSwitchAction(private val activity: GroupSettingActivity) : (Int, Boolean, Item) -> Unit {
    override fun invoke(position: Int, checked: Boolean, item: Item) {
        val status = if (checked) 1 else 0
        when (item.id) {
            6 -> HttpChatRequest.groupMuteAll(
                activity.lifecycleScope, activity.targetId, status,
                GroupSettingCallback(activity, 1), GroupSettingAction2(activity, 0)
            )
            7 -> HttpChatRequest.groupEntryReminder(
                activity.lifecycleScope, activity.targetId, status,
                GroupSettingCallback(activity, 2), GroupSettingAction2(activity, 1)
            )
            8 -> {
                ConversationMuteTask(activity, checked, 0).run()
                JIM.getInstance().conversationManager.setMute(activity.conversation, checked, ClickMuteSwitchCallback(activity, checked))
            }
            9 -> {
                ConversationMuteTask(activity, checked, 1).run()
                JIM.getInstance().conversationManager.setTop(activity.conversation, checked, ClickTopSwitchCallback(activity, checked))
            }
        }
    }
}
