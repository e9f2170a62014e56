/*
 * Realm row for one wallet: addresses, key material, display name, selection and login flags, and
 * an IM token.
 */
package io.token.talk.base.business.realm.table

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class RmWallet : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    /**
     * These properties have no initializer, so Kotlin only accepts them because the init block
     * below assigns each one.
     */
    var userId: String
    var address: String
    var solAddress: String? = ""
    var privateKey: String
    var mnemonic: String
    var name: String
    var select = false
    var loginState = 0
    var isNewUser = false

    var imToken: String

    init {
        userId = ""
        address = ""
        solAddress = ""
        privateKey = ""
        mnemonic = ""
        name = ""
        imToken = ""
    }
}
