/*
 * Carries one LoginStateEnum value that cannot change, and is open for subclasses.
 */
package io.token.talk.base.business.livebus

import io.token.talk.base.business.enums.LoginStateEnum

open class LoginStateEvent (
    val state: LoginStateEnum
)
