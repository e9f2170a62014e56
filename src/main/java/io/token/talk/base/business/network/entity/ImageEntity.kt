/*
 * Serializable image reference with a non-null url, plus width and height that start at zero.
 */
package io.token.talk.base.business.network.entity

import java.io.Serializable

class ImageEntity : Serializable {
    var url: String = ""
    var width: Int = 0
    var height: Int = 0
}
