/*
 * Declares an empty abstract generic class with no members.
 */
package io.token.talk.base.business.timer

abstract class ThrottleLatest<T>
