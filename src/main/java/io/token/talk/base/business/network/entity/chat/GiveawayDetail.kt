/*
 * Passes a giveaway id to the service's giveawayDetail call and returns its response, whose data
 * may be a null GiveawayDetails.
 */
package io.token.talk.base.business.network.entity.chat

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.network.entity.chat.GiveawayDetails

suspend fun giveawayDetail(id: String): HttpResponse<GiveawayDetails?> {
    return HttpChatRequest.service().giveawayDetail(id)
}
