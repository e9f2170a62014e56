/*
 * Builds Realm write-transaction bodies that replace one user's locally stored data with a fetched
 * list. An instance is itself a (Realm) -> Unit, so it can be passed wherever such a block is run,
 * and the public constructor chosen fixes the mode. Mode 0 clears that user's RmEmojiGif rows and
 * inserts one row per EmojiInfo. Mode 1 reconciles RmSession rows against a list of
 * UIConversationInfo: it first deletes local sessions that are absent from the list, then inserts
 * or updates one session per remote entry. Items are cast one by one, so a list holding any other
 * type throws ClassCastException partway through.
 */
package app.chat

import com.alibaba.fastjson.JSON
import com.app.common.utils.DateUtils
import com.app.common.utils.StringUtils
import com.raldazo.im.model.Conversation
import io.realm.Case
import io.realm.Realm
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.realm.table.RmEmojiGif
import io.token.talk.base.business.realm.table.RmSession
import io.token.talk.base.business.utils.RandomUtil

/**
 * mode 0 means emojis and any other value means sessions; userId scopes every query and is written
 * onto every row.
 */
class RealmSyncTransaction private constructor(
    private val mode: Int,
    private val userId: String,
    private val items: List<*>?
) : (Realm) -> Unit {

    /**
     * Emoji constructor; a null items list only clears the user's stored emojis.
     */
    constructor(userId: String, items: List<*>?) : this(0, userId, items)

    /**
     * Session constructor, selecting mode 1.
     */
    constructor(userId: String, items: List<*>, repository: SessionRepository) : this(1, userId, items)

    override fun invoke(realm: Realm) {
        when (mode) {
            0 -> {
                val realmQuery = realm.where(RmEmojiGif::class.java)
                realmQuery.equalTo("userId", userId, Case.SENSITIVE)
                // Deleting first makes this a full replacement: emojis missing from items do not
                // survive, and an empty or null list leaves the user with none.
                realmQuery.findAll().deleteAllFromRealm()
                items?.forEachIndexed { index, item ->
                    val emoji = item as EmojiInfo
                    val gif = RmEmojiGif()
                    gif.id = emoji.id
                    gif.emojisUrl = emoji.emojis_url
                    gif.height = emoji.height
                    gif.width = emoji.width
                    // a position below 1 falls back to the item's 1-based index
                    gif.position = emoji.position.takeIf { it > 0 } ?: (index + 1)
                    gif.userId = userId
                    // Rows are keyed by their primary key, so if two items map to the same key,
                    // the later item's values are the ones kept.
                    realm.insertOrUpdate(gif)
                }
            }

            else -> {
                val realmQuery = realm.where(RmSession::class.java)
                realmQuery.equalTo("userId", userId, Case.SENSITIVE)
                // all serves both the deletion pass below and the lookup of an existing session
                // for each remote entry.
                val all = realmQuery.findAll()
                val rmLocalSessions: Iterator<RmSession> = all.iterator()
                while (rmLocalSessions.hasNext()) {
                    val rmLocalSession = rmLocalSessions.next()
                    val targetId = rmLocalSession.targetId
                    var isInRemoteSessions = false

                    // With a null or empty remote list nothing can match, so every local session
                    // of this user is deleted.
                    if (!items.isNullOrEmpty()) {
                        val remoteSessions: Iterator<*> = items.iterator()
                        // The nested scan makes local count times remote count comparisons at
                        // most; the first match ends the inner loop.
                        while (remoteSessions.hasNext()) {
                            val remotes: UIConversationInfo = remoteSessions.next() as UIConversationInfo
                            if (remotes.conversationId == targetId) {
                                isInRemoteSessions = true
                                break
                            }
                        }
                    }

                    if (!isInRemoteSessions) {
                        rmLocalSession.deleteFromRealm()
                    }
                }

                // Second pass: every remote entry is written, whether or not a local row already
                // existed.
                items?.forEach {
                    it as UIConversationInfo

                    val targetID = it.conversationId
                    // Reusing the matching local row keeps its id; a miss builds a new row below.
                    var session = all.firstOrNull { rmSession -> rmSession.targetId == targetID }
                    if (session == null) {
                        session = RmSession()
                        // The query has no userId filter, so the maximum is taken over every
                        // user's sessions.
                        val maxId = realm.where(RmSession::class.java).max("id")
                        // The new id is one above the value returned by max("id"). When that is null,
                        // the current time plus 0 to 4 is used; a time of 1000 gives an id in
                        // 1000..1004.
                        session.id =
                            (if (maxId == null) (DateUtils.currentTimeMillis() + RandomUtil.random
                                .nextInt(5)) else (maxId.toLong() + 1))
                        // targetId is set only on new rows, because reused rows were found by that
                        // same value.
                        session.targetId = targetID.toString()
                    }
                    session.userId = userId
                    session.sessionType = it.conversationType?.value
                    // Title and last message are stored in the form StringUtils.str2HexStr
                    // returns, not as raw text.
                    session.name = StringUtils.str2HexStr(it.title)
                    // Group conversations store the avatars collection serialized to JSON by
                    // fastjson; other types store the single avatar string.
                    session.avatar = if (it.conversationType == Conversation.ConversationType.GROUP)
                        JSON.toJSONString(
                            it.avatars
                        )
                    else it.avatar
                    session.latestMessage = StringUtils.str2HexStr(it.lastMessageContent)

                    session.isMute = it.isMute
                    session.isTop = it.isTop
                    session.mentionedCount = it.mentionedCount
                    session.draft = it.draft
                    session.sentStatus = it.sendState
                    session.unRead = it.unreadCount
                    session.time = it.sortTime
                    // A new unmanaged RmSession is persisted only here; for an existing managed
                    // row the setters above already wrote inside the transaction.
                    realm.insertOrUpdate(session)
                }
            }
        }
    }

}
