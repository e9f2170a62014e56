/*
 * Holds a mutable count that defaults to zero when built without arguments.
 */
package io.token.talk.base.business.livebus

open class OnUnReadMessageCount (
    var count :Int=0
)
