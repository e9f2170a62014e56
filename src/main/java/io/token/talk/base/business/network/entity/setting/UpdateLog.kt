/*
 * Holds a total count and a list of Versions entries that may be null.
 */
package io.token.talk.base.business.network.entity.setting

class UpdateLog {
    var total: Int = 0
    var versions: MutableList<Versions>? = null
}
