/*
 * Realm table row for a saved GIF emoji, keyed by id, with its size, url, owning user id and a
 * position.
 */
package io.token.talk.base.business.realm.table

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class RmEmojiGif : RealmObject {
    @PrimaryKey
    var id: Long = 0
    var width: Int?
    var height: Int?
    var emojisUrl: String?
    var userId: String?
    var position: Int?

    constructor() : super() {
        width = 0
        height = 0
        emojisUrl = ""
        userId = ""
        position = 0
    }
}
