/*
 * Holds a single integer code that cannot change once created.
 */
package io.token.talk.base.business.livebus

open class AccountTokenState (
    val code: Int
)
