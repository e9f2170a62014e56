/*
 * Prepends a fixed "JIM-" to a name, e.g. "abc" gives "JIM-abc".
 */
package io.token.talk.base.module.im

object JIMConstant {

    fun addJimPrefix(name: String): String {
        return "JIM-".plus(name)
    }
}
