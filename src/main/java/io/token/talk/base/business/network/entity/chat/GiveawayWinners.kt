/*
 * Forwards id, page and limit in that order to the service's giveawayWinners call, with no range
 * check here, returning its GiveawayParticipants? response.
 */
package io.token.talk.base.business.network.entity.chat

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.network.entity.chat.GiveawayParticipants

suspend fun giveawayWinners(id: String, page: Int, limit: Int): HttpResponse<GiveawayParticipants?> {
    return HttpChatRequest.service().giveawayWinners(id, page, limit)
}
