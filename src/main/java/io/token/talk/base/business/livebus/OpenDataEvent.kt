/*
 * Holds a mutable, nullable String that the no-argument constructor leaves null.
 */
package io.token.talk.base.business.livebus

open class OpenDataEvent (
    var data :String? =null
)
