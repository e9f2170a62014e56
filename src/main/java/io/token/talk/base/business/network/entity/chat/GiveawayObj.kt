/*
 * Wraps a nullable list of giveaway items together with a total count that defaults to zero.
 */
package io.token.talk.base.business.network.entity.chat

class GiveawayObj {
    var total = 0
    var list: List<GiveawayItem>? = null
}
