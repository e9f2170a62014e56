/*
 * Holds a url with its height and the field named with, all non-null.
 */
package io.token.talk.base.business.network.entity.moment

class MediaUrls {
    var height: Int = 0
    var url: String = ""
    var with: Int = 0
}
