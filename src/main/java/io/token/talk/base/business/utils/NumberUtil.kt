/*
 * Declares an empty singleton object that has no members.
 */
package io.token.talk.base.business.utils

object NumberUtil
