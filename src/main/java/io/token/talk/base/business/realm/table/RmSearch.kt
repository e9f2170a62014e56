/*
 * Realm table row for one search record, keyed by id, with a type code, a time, and logo, title,
 * content and host text.
 */
package io.token.talk.base.business.realm.table

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.token.talk.base.business.enums.SearchEnum

@RealmClass
open class RmSearch : RealmObject {
    @PrimaryKey
    var id: Long = 0
    var type: Int
    var datetime: Long = 0
    var logo: String
    var title: String
    var content: String
    var host: String?

    constructor() : super() {
        logo = ""
        title = ""
        content = ""
        host = ""
        // type defaults to the code of SearchEnum.ALL, not to 0.
        type = SearchEnum.ALL.code
    }

}
