/*
 * Pairs a comment total with an ArrayList of comment entries that starts empty rather than null.
 */
package io.token.talk.base.business.network.entity.moment

import java.io.Serializable
import java.util.ArrayList

class MomentComment : Serializable {
    var total: Int = 0
    var comments: ArrayList<MomentCommentInfo>? = ArrayList()
}
