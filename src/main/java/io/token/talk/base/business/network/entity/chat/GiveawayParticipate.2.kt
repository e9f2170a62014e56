package io.token.talk.base.business.network.entity.chat

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.chat.GiveawayParticipate
import okhttp3.RequestBody

/**
 * Must be called from a coroutine. The body is handed to the service unmodified.
 */
suspend fun giveawayParticipate(param: RequestBody): HttpResponse<GiveawayParticipate> {
    return HttpChatRequest.service().giveawayParticipate(param)
}
