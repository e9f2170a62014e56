/*
 * Forwards gid, page and limit in that order to the service's giveawayList call, with no range
 * check, returning its GiveawayObj? response.
 */
package io.token.talk.base.business.network.entity.chat

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.network.entity.chat.GiveawayObj

suspend fun giveawayList(gid: String, page: Int, limit: Int): HttpResponse<GiveawayObj?> {
    return HttpChatRequest.service().giveawayList(gid, page, limit)
}
