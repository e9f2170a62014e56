/*
 * Event object that carries a single mutable list position, which starts at zero.
 */
package io.token.talk.base.module.livebus

class RvScrollToTop {
    var position = 0
}
