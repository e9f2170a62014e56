/*
 * Realm table row for one DApp entry keyed by id, holding its name, logo, url, description, label,
 * a numeric type and a time value.
 */
package io.token.talk.base.business.realm.table

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class RmDApp : RealmObject {
    @PrimaryKey
    var id: Long = 0
    var name: String?
    var logo: String?
    var type = 0
    var url: String?
    var description: String?
    var time: Long = 0
    var label: String?

    constructor() : super() {
        name = ""
        logo = ""
        url = ""
        description = ""
        label = ""
    }
}
