/*
 * Holds a pattern that accepts only 4 to 20 ASCII letters or digits.
 */
package io.token.talk.base.module.etx

object InviteClipboard {
    val codePattern = Regex("^[A-Za-z0-9]{4,20}$")
}
