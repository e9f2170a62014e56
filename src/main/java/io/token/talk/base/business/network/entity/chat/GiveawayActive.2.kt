package io.token.talk.base.business.network.entity.chat

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.chat.GiveawayActive

/**
 * gid is passed straight through, so an empty or malformed id is not rejected here.
 */
suspend fun giveawayActive(gid: String): HttpResponse<GiveawayActive> {
    return HttpChatRequest.service().giveawayActive(gid)
}
