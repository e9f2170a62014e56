/*
 * Keeps each user's saved GIF emoji in the order given by position, with position 1 first.
 * saveEmojiGif reads that user's rows, then in a single transaction moves each row down one place
 * and writes the new GIF at position 1.
 */
package io.token.talk.base.business.realm.repository

import io.realm.Case
import io.realm.RealmResults
import io.realm.Sort
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.business.realm.table.RmEmojiGif

class EmojiGifRepository : BaseRepository() {
    companion object {
        private var instance: EmojiGifRepository? = null

        @Synchronized
        fun get(): EmojiGifRepository {
            if (instance == null) {
                synchronized(EmojiGifRepository::class.java) {
                    if (instance == null) {
                        instance = EmojiGifRepository()
                    }
                }
            }
            return instance!!
        }
    }
    fun saveEmojiGif(userId: String?, emojiInfo: EmojiInfo) {
        val storedEmoji: RealmResults<RmEmojiGif> = getRealm().where(RmEmojiGif::class.java)
            .equalTo("userId", userId, Case.SENSITIVE)
            .sort("position", Sort.ASCENDING)
            .findAll()
        val emojiList: ArrayList<RmEmojiGif> = ArrayList()
        val iterator = storedEmoji.iterator()
        while (iterator.hasNext()) {
            emojiList.add(iterator.next())
        }
        val gifData: RmEmojiGif = RmEmojiGif().apply {
            id = emojiInfo.id
            emojisUrl = emojiInfo.emojis_url
            height = emojiInfo.height
            width = emojiInfo.width
            position = 1
            this.userId = userId
        }
        // 新表情排在首位，已有表情依次后移
        runTransaction { realm ->
            for (item in emojiList) {
                item.position = (item.position ?: 0) + 1
            }
            // This runs after the shifting, so if this GIF id was already stored, its row is set
            // back to 1. For example, with A at 1 and this GIF at 2, A ends at 2 and the GIF at 1.
            realm.copyToRealmOrUpdate(gifData)
        }
    }
}
