/*
 * Handles incoming IM SDK messages in onMessageReceive, and every other message callback is empty.
 * A group notice message retitles the matching cached session and is written to the session
 * database. It then triggers a full session reload and is reposted on LiveEventBus as an
 * OnGroupUpdateMessage. Any other message that has a sender id and a content extra string has that
 * extra parsed into a name and avatar. These are saved through TTUserInfoManager and passed to
 * SessionCoreManager.updateUserInfo. A hash of the extra is stored on the user info so that
 * repeated extras from the current user are skipped.
 */
package io.token.talk.base.module.im

import android.text.TextUtils

import com.app.common.logger.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.raldazo.im.interfaces.IMessageManager.IMessageListener
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.Message
import com.raldazo.im.model.MessageReaction
import com.raldazo.im.model.UserInfo

import io.token.talk.base.business.cache.TTUserInfoManager
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.im.message.GroupNoticeMessage
import io.token.talk.base.business.livebus.OnGroupUpdateMessage
import io.token.talk.base.business.network.entity.ChatExtra
import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils

/**
 * Juggle IM 消息监听
 */
class JIMMessageListener : IMessageListener {

    override fun onMessageReceive(message: Message?) {
        //是新建群消息
        LogUtils.logObject(message.toString())
        // Only GroupNoticeMessage content takes this branch. The update event is posted last,
        // after the retitle, the database transaction call and the reload call have all been made.
        if (message?.content is GroupNoticeMessage) {
            //触发更新群
            val groupNoticeMessage: GroupNoticeMessage = message.content as GroupNoticeMessage
            //更新name
            val sessionCoreManager = SessionCoreManager.getInstance()
            // 更新大群列表会话的群名称,防止和群名不一致
            val sessions: List<UIConversationInfo> = sessionCoreManager.sessions
            // Only the first cached session whose conversationId equals the notice gid is changed.
            // If none matches, only the database and the reload see the notice.
            val sessionElement: UIConversationInfo? =
                sessions.firstOrNull { conversationInfo: UIConversationInfo -> conversationInfo.conversationId == groupNoticeMessage.gid }
            if (sessionElement != null) {
                // The title is edited in place on the cached object, and a null notice name keeps
                // the old title.
                sessionElement.title = groupNoticeMessage.name ?: sessionElement.title
            }


            //更新db
            val userId = SpTokenTalkUtils.getUserId()
            // The database write runs inside the repository transaction and uses the user id read
            // just before it.
            SessionRepository.get().runTransaction {
                SessionCoreManager.getInstance().parseSessionToDb(
                    it,
                    groupNoticeMessage,
                    userId
                )
            }

            //重新全量同步一下session数据，否则本地session数据群成员不对
            SessionCoreManager.getInstance().loadSessions()

            LogUtils.logObject(groupNoticeMessage.toString())
            //触发event
            val currentGroupStatusBus: Observable<OnGroupUpdateMessage> =
                LiveEventBus.get(
                    OnGroupUpdateMessage::class.simpleName.toString(),
                    OnGroupUpdateMessage::class.java
                )
            val loginIMStateEvent = OnGroupUpdateMessage()
            loginIMStateEvent.message = groupNoticeMessage
            currentGroupStatusBus.post(loginIMStateEvent)
        } else {
            // 解析内容
            val senderUserId = message?.senderUserId
            // Both the sender id and the content extra must be non-empty. Otherwise the message is
            // only logged.
            if (!TextUtils.isEmpty(senderUserId) && !TextUtils.isEmpty(message?.content?.extra)) {
                // 存本地
                var finalUserInfo: UserInfo? =
                    TTUserInfoManager.getInstance().getUserInfo(senderUserId)
                // 防止多次解析
                val hashCode =
                    message?.content?.extra.hashCode()
                // The early skip applies only to messages sent by the current user whose cached
                // user info already holds this extra's hash. Messages from other users are parsed
                // and saved again every time.
                if (senderUserId.equals(
                        SpTokenTalkUtils.getUserId(), ignoreCase = false
                    )
                ) {
                    if (finalUserInfo != null && finalUserInfo.getHashCode() == hashCode) {
                        LogUtils.logObject(
                            "senderUserId==" + senderUserId + "  TokenTalkUtils.getUserId()==" + SpTokenTalkUtils.getUserId() +
                                    "  extra.hashCode==" + hashCode + "  user?.hashCode==" + finalUserInfo.getHashCode().toString()
                        )
                        return
                    }
                }
                // 解析
                val chatExtra: ChatExtra? =
                    JIMUtils.parseChatExtra(message?.content?.extra)

                // 存本地
                if (finalUserInfo == null) {
                    // With no cached user, a new UserInfo keyed by the sender id is created. It is
                    // saved with the hash even when the extra fails to parse.
                    finalUserInfo = UserInfo()
                    finalUserInfo.setUserId(senderUserId)
                }
                // 更新本地拓展标记
                finalUserInfo.setHashCode(hashCode)
                // On a successful parse, the name and avatar overwrite the cached values.
                // chatExtra.id is used only if the user id is still empty.
                if (chatExtra != null) {
                    //更新user
                    finalUserInfo.setUserName(chatExtra.name)
                    finalUserInfo.setPortrait(chatExtra.avatar)
                    if (TextUtils.isEmpty(finalUserInfo.getUserId())) {
                        finalUserInfo.setUserId(chatExtra.id)
                    }
                }
                //更新本地user
                TTUserInfoManager.getInstance().saveUserInfo(finalUserInfo)
                //更新会话name
                SessionCoreManager.getInstance().updateUserInfo(
                    finalUserInfo.getUserId().toString(),
                    finalUserInfo
                )
            } else {
                LogUtils.logObject("senderUserId==" + senderUserId + "  extra==" + message?.content?.extra)
            }
        }
    }

    /**
     * Recall, delete, reaction, update, clear and set-top callbacks are accepted and ignored.
     */
    override fun onMessageRecall(message: Message?) {
    }

    override fun onMessageDelete(conversation: Conversation?, clientMsgNos: List<Long>?) {
    }

    override fun onMessageReactionAdd(conversation: Conversation?, reaction: MessageReaction?) {
    }

    override fun onMessageReactionRemove(conversation: Conversation?, reaction: MessageReaction?) {
    }

    override fun onMessageUpdate(message: Message?) {
    }

    override fun onMessageClear(conversation: Conversation?, time: Long, senderId: String?) {
    }

    override fun onMessageSetTop(
        message: Message?,
        operator: UserInfo?,
        isTop: Boolean,
    ) {
    }
}
