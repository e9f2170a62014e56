/*
 * Applies a flag change to the group conversation shown in GroupSettingActivity. Mode 0 sets mute
 * on the matching in-memory session and also saves it through an asynchronous
 * SessionFlagTransaction. Any other mode passes the same boolean to SessionCoreManager.setTop
 * instead.
 */
package app.chat.handler

import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.im.SessionCoreManager
import io.token.talk.im.activity.GroupSettingActivity
import app.chat.SessionFlagTransaction

class ConversationMuteTask(
    private val activity: GroupSettingActivity,
    private val mute: Boolean,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Only the first session whose conversationId equals the string form of the
                // activity's id is changed. If none matches, the in-memory step is skipped but the
                // transaction below still runs.
                SessionCoreManager.getInstance().sessions.find {
                    it.conversationId == activity.conversation.conversationId.toString()
                }?.conversation?.setMute(mute)
                SessionRepository.get().runTransactionAsync(
                    SessionFlagTransaction(
                        activity.conversation.conversationId.toString(),
                        0,
                        SpTokenTalkUtils.getUserId(),
                        mute
                    )
                )
            }
            else -> {
                SessionCoreManager.getInstance()
                    .setTop(activity.conversation.conversationId.toString(), mute)
            }
        }
    }

}
