/*
 * A serializable piece of text with start and end positions, both defaulting to zero.
 */
package io.token.talk.base.business.network.entity.moment

import java.io.Serializable

class MomentTopicSection: Serializable {
    var content: String = ""
    var start: Int = 0
    var end: Int = 0
}
