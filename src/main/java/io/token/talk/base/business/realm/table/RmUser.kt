/*
 * Realm row caching a user's id, alias, name, avatar and hash code. It can be built empty, or
 * filled from a UserInfo through the secondary constructor.
 */
package io.token.talk.base.business.realm.table

import com.raldazo.im.model.UserInfo
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * description: 好友信息(以及用户信息)缓存
 */
@RealmClass
open class RmUser() : RealmObject() {
    @PrimaryKey
    var id: String? = ""
    var alias: String? = ""
    var name: String? = ""
    var avatar: String? = ""
    var hashCode: Int? = 0

    init {
        id = ""
        name = ""
        avatar = ""
        alias = ""
        hashCode = 0
    }

    // Row built from an IM user's profile
    constructor(info: UserInfo) : this() {
        // this() has already run the init block, so these assignments replace its empty defaults.
        // A null from info is stored as null.
        id = info.userId
        name = info.userName
        avatar = info.portrait
        alias = info.alias
        hashCode = info.hashCode
    }
}
