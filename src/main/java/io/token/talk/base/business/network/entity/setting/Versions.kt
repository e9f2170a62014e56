/*
 * One version entry, where update_at defaults to the string "0" and the other fields default to
 * empty, false or null.
 */
package io.token.talk.base.business.network.entity.setting

class Versions {
    var version_name: String = ""
    var is_latest: Boolean = false
    var update_at: String = "0"
    var time: String = ""
    var version_content: MutableList<String>? = null
}
