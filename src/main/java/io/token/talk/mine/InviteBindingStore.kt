/*
 * Declares an empty singleton object with no members or state.
 */
package io.token.talk.mine

object InviteBindingStore
