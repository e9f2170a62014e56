/*
 * Extends the top-first order: sessions tied on isTop sort by sortTime, descending. Example: A
 * (top, sortTime 5), B (9) and C (7) give A, B, C.
 */
package io.token.talk.base.module.im

import io.token.talk.base.business.im.conversation.UIConversationInfo
import kotlin.comparisons.compareValues

class SessionCoreManagerThenByDescending<T>(private val previous: SessionCoreManagerCompareByDescending<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousCompare = previous.compare(a, b)
        return if (previousCompare != 0) previousCompare else compareValues(
            (b as UIConversationInfo).sortTime, (a as UIConversationInfo).sortTime)
    }
}
