/*
 * Orders Message items by timestamp, oldest first; any item that isn't a Message throws
 * ClassCastException.
 */
package io.token.talk.base.module.im.message

import com.raldazo.im.model.Message
import kotlin.comparisons.compareValues

class MentionTimestampComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as Message).timestamp, (o2 as Message).timestamp)
}
