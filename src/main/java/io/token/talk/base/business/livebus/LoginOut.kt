/*
 * Open class with no members, so only its type or a subclass carries meaning.
 */
package io.token.talk.base.business.livebus

open class LoginOut {
}
