package conversation

import androidx.lifecycle.Function1Dispatcher
import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.im.conversation.ConversationActivity

/**
 * Shows the group announcement [text] in the chat's banner and stores [version] on the session
 * (in memory and in the database), so the same announcement is not shown again.
 */
class AnnouncementAction(
    private val activity: ConversationActivity,
    private val text: String,
    private val version: String,
) : () -> Unit {

    override fun invoke() {
        activity.binding.notificationView.show(text)
        activity.conversationInfo?.announcementVersion = version
        SessionRepository.get().runTransactionAsync({ Function1Dispatcher(activity.targetId, 15, SpTokenTalkUtils.getUserId(), version)(it) })
    }
}
