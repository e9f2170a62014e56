/*
 * Realm row caching one price per primary-key id, together with the token's symbol, chain id and
 * address.
 */
package io.token.talk.base.business.realm.table

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class RmTokenPrice : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var symbol: String? = ""
    var chainId: Long = 0
    var price: Double = 0.0
    var address: String? = ""

    init {
        symbol = ""
        address = ""
    }
}
