/*
 * Pairs a giveaway id with its title, both nullable and defaulting to empty strings.
 */
package io.token.talk.base.business.network.entity.chat

class GiveawayActiveItem {
    var giveaway_id: String? = "" //红包id
    var title: String? = "" //红包标题
}
