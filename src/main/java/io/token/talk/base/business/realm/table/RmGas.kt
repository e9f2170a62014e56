/*
 * Realm table row holding low, medium and high gas values and an estimated base fee, all as
 * strings keyed by id.
 */
package io.token.talk.base.business.realm.table

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class RmGas : RealmObject {
    @PrimaryKey
    var id: Long = 0
    var low: String?
    var medium: String?
    var high: String?
    var estimatedBaseFee: String?

    constructor() : super() {
        high = ""
        low = ""
        medium = ""
        // The base fee starts as "0", while the three tiers start empty.
        estimatedBaseFee = "0"
    }

}
