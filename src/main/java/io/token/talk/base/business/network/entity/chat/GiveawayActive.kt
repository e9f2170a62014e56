/*
 * Carries the list of undrawn giveaways returned for a gid, with a suspend helper that fetches
 * them from the chat service.
 */
package io.token.talk.base.business.network.entity.chat

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.request.HttpChatRequest

/**
 * 未开奖抽奖活动
 */
class GiveawayActive {
    var list: List<GiveawayActiveItem>? = null
}

/**
 * Must be called from a coroutine; it forwards the gid unchanged to the service.
 */
suspend fun giveawayActive(gid: String): HttpResponse<GiveawayActive?> {
    return HttpChatRequest.service().giveawayActive(gid)
}
