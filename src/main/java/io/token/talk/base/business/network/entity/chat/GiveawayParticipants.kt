/*
 * Carries the participant list of one giveaway together with its total and winner counts, plus a
 * suspend helper that fetches them.
 */
package io.token.talk.base.business.network.entity.chat

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.request.HttpChatRequest

class GiveawayParticipants {
    var giveaway_id: String? = ""
    var participants: List<GiveawayUsers>? = null
    var total = 0
    var winner_count = 0//中奖人数
}

/**
 * Forwards the id, page and limit unchanged to the chat service and returns its response as is.
 */
suspend fun giveawayParticipants(id: String, page: Int, limit: Int): HttpResponse<GiveawayParticipants?> {
    return HttpChatRequest.service().giveawayParticipants(id, page, limit)
}
