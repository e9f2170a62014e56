/*
 * Declares an empty routing object that has no members of its own.
 */
package io.token.talk.base.module.arouter

object RouterMain
