/*
 * Holds one process-wide map, kept in insertion order, keyed and valued by Any.
 */
package io.token.talk.base.business.cache

import java.util.LinkedHashMap

object TTCacheUtils {
 val cacheMap = LinkedHashMap<Any, Any>()
}
