package io.token.talk.base.business.network.entity.chat

class GiveawayParticipants {
    var giveaway_id: String? = ""
    /**
     * Starts as null, and total and winner_count are kept apart from its size.
     */
    var participants: List<GiveawayUsers>? = null
    var total = 0
    var winner_count = 0//中奖人数
}
