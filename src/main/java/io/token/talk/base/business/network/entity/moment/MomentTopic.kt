/*
 * Holds a list of tag strings that stays null until it is assigned.
 */
package io.token.talk.base.business.network.entity.moment

class MomentTopic {
    var tags: MutableList<String>? = null
}
