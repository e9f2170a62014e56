/*
 * Holds one java.util.Random instance shared across the whole process.
 */
package io.token.talk.base.business.utils

import java.util.Random

object RandomUtil {
    val random: Random = Random()
}
