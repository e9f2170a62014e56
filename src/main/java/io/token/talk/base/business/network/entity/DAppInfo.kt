/*
 * Mutable holder where label starts as a null list, while the four other strings start empty.
 */
package io.token.talk.base.business.network.entity

class DAppInfo {
    var label: List<String>? = null
    var logo: String? = ""
    var remark: String? = ""
    var title: String? = ""
    var url: String? = ""
}
