/*
 * Declares an empty singleton object with no members or behavior.
 */
package io.token.talk.base.module

object TimeConstant
