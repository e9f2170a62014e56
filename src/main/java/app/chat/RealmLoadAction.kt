/*
 * Loads one user's rows from Realm and turns them into UI model objects that go to a callback.
 * Type 0, set by the two-argument constructor, reads RmEmojiGif rows into EmojiInfo objects and
 * calls the callback directly on the thread that invoked it. Type 1, set by the constructor taking
 * a SessionRepository, reads RmSession rows into conversation infos and hands the list and
 * callback to a UiUpdateRunnable run on the ExecutorHelper executor. The object is itself a
 * (Realm) -> Unit, so it is invoked with an already open Realm.
 */
package app.chat

import io.realm.Case
import io.realm.Realm
import io.realm.Sort
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.realm.table.RmEmojiGif
import io.token.talk.base.business.realm.table.RmSession
import io.token.talk.base.business.utils.ExecutorHelper

class RealmLoadAction private constructor(
    val type: Int,
    val userId: String,
    val callback: Function1<ArrayList<Any>, Unit>
) : (Realm) -> Unit {
    constructor(
        userId: String,
        repository: SessionRepository,
        callback: Function1<ArrayList<Any>, Unit>
    ) : this(
        1, userId, callback
    )
    constructor(
        userId: String,
        callback: Function1<ArrayList<Any>, Unit>
    ) : this(
        0, userId, callback
    )
    override fun invoke(realm: Realm) {
        when (type) {
            0 -> {
                val emojiGifs = realm.where(
                    RmEmojiGif::class.java
                ).apply {
                    // Case.SENSITIVE matches userId exactly, letter case included, so only that
                    // user's rows come back.
                    equalTo("userId", userId, Case.SENSITIVE)
                    sort("position", Sort.ASCENDING)
                }.findAll()
                val arrayList = ArrayList<Any>()
                for (rmEmojiGif in emojiGifs) {
                    val emojiInfo = EmojiInfo()
                    emojiInfo.id = rmEmojiGif.id
                    emojiInfo.emojis_url = rmEmojiGif.emojisUrl
                    val height = rmEmojiGif.height
                    // Null height, width and position are stored as 0, so a row saved with no
                    // width gives an EmojiInfo with width 0.
                    emojiInfo.height = height ?: 0
                    val width = rmEmojiGif.width
                    emojiInfo.width = width ?: 0
                    val position = rmEmojiGif.position
                    emojiInfo.position = position ?: 0
                    arrayList.add(emojiInfo)
                }
                callback.invoke(arrayList)
            }
            else -> {
                val sessions = realm.where(
                    RmSession::class.java
                ).apply {
                    equalTo("userId", userId, Case.SENSITIVE)
                    // Rows are ordered by isTop descending first and then by time descending, so
                    // among rows with the same isTop value the larger time comes first.
                    sort(arrayOf("isTop", "time"), arrayOf(Sort.DESCENDING, Sort.DESCENDING))
                }.findAll()
                val arrayList2 = ArrayList<Any>()
                for (session in sessions) {
                    val conversationInfo = SessionRepository.Companion.toConversationInfo(session)
                    // An empty title is replaced by the session's targetId; a non-empty title is
                    // kept as it is.
                    if (conversationInfo.title.length == 0) {
                        conversationInfo.title = session.targetId
                    }
                    arrayList2.add(conversationInfo)
                }
                ExecutorHelper.getInstance().executor
                    .execute(UiUpdateRunnable(1, callback, arrayList2))
            }
        }
    }
}
