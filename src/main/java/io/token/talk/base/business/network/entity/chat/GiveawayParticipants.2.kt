package io.token.talk.base.business.network.entity.chat

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.chat.GiveawayParticipants

/**
 * Paging values are forwarded as given, with no range check at this level.
 */
suspend fun giveawayParticipants(id: String, page: Int, limit: Int): HttpResponse<GiveawayParticipants> {
    return HttpChatRequest.service().giveawayParticipants(id, page, limit)
}
