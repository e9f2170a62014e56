/*
 * Puts top sessions first by comparing b's isTop against a's; elements must be UIConversationInfo.
 */
package io.token.talk.base.module.im

import io.token.talk.base.business.im.conversation.UIConversationInfo
import kotlin.comparisons.compareValues

class SessionCoreManagerCompareByDescending<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as UIConversationInfo).isTop, (a as UIConversationInfo).isTop)
}
