/*
 * Reads and updates stored chat sessions (RmSession) and converts them to UIConversationInfo.
 * toConversationInfo maps one row; loadConversation and fetchConversation run their lookups in
 * async transactions and report the results through callbacks.
 */
package io.token.talk.base.business.realm.repository

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.app.common.utils.StringUtils
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.ConversationMentionInfo
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.realm.table.RmSession

class SessionRepository : BaseRepository() {
    companion object {
        private var instance: SessionRepository? = null

        @Synchronized
        fun get(): SessionRepository {
            if (instance == null) {
                synchronized(SessionRepository::class.java) {
                    if (instance == null) {
                        instance = SessionRepository()
                    }
                }
            }
            return instance!!
        }

        /**
         * Copies the row's fields into a new UIConversationInfo. It reads the Realm object
         * directly, so the row must be usable on the current thread, as it is inside
         * fetchConversation's transaction.
         */
        fun toConversationInfo(item: RmSession): UIConversationInfo {
            val conversation = UIConversationInfo()
            conversation.conversationId = item.targetId
            // A null sessionType is mapped as 0.
            conversation.conversationType = Conversation.ConversationType.setValue(item.sessionType ?: 0)
            conversation.isTop = item.isTop
            conversation.isMute = item.isMute
            // name and latestMessage go through StringUtils.hexStr2Str, with null first replaced
            // by an empty string.
            conversation.title = StringUtils.hexStr2Str(item.name ?: "")
            conversation.avatar = item.avatar ?: ""
            // For groups, the avatar column holds a JSON array of strings that is parsed into
            // avatars, while avatar above keeps the raw text.
            if (conversation.conversationType == Conversation.ConversationType.GROUP) {
                if (!TextUtils.isEmpty(item.avatar)) {
                    conversation.avatars = JSON.parseArray(item.avatar, String::class.java)
                }
            }
            conversation.lastMessageContent = StringUtils.hexStr2Str(item.latestMessage ?: "")
            conversation.sendState = item.sentStatus
            conversation.sortTime = item.time
            conversation.draft = item.draft
            conversation.unreadCount = item.unRead
            conversation.mentionInfo = ConversationMentionInfo()
            conversation.mentionedCount = item.mentionedCount
            conversation.role = item.role
            conversation.chatSpeed = item.chatSpeed
            conversation.isMuteAll = item.isMuteAll
            conversation.muteTime = item.muteTime
            // Because of the safe call, this is skipped when conversation.conversation is null.
            conversation.conversation?.conversation = Conversation(conversation.conversationType, conversation.conversationId)
            conversation.announcementVersion = item.announcementVersion
            return conversation
        }
    }
    /**
     * Looks up the session with targetId for userId in an async transaction (pinned, then newest
     * first) and hands the converted info, or null, to onResult; failures go to onError.
     */
    fun loadConversation(
        targetId: String,
        userId: String,
        onResult: (UIConversationInfo?) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        runTransactionAsync(androidx.lifecycle.Function1Dispatcher(targetId, userId, this, onResult)::invoke, onError = onError)
    }

    fun fetchConversation(
        targetId: String,
        draft: String?,
        function: (Any?) -> Unit,
        onError: (Any?) -> Unit,
    ) {
        // The draft update and function both run on Realm's background thread, inside the
        // transaction and before commit; if no row matches, function gets null and nothing is
        // written.
        runTransactionAsync(
            { realm ->
                val session = realm.where(RmSession::class.java)
                    .equalTo("targetId", targetId)
                    .findFirst()
                session?.draft = draft
                // If function throws, the transaction is cancelled, the draft change is not saved
                // and onError receives the error.
                function(session?.let { toConversationInfo(it) })
            },
            {},
            { error -> onError(error) }
        )
    }
}
