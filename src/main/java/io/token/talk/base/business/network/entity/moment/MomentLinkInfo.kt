/*
 * Holds a link preview's url, title, description and favicon, each defaulting to an empty string.
 */
package io.token.talk.base.business.network.entity.moment

import java.io.Serializable

class MomentLinkInfo : Serializable {
    var url: String? = ""
    var title: String? = ""
    var description: String? = ""
    var favicon: String? = ""
}
