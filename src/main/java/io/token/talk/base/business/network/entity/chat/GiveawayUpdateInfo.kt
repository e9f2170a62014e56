/*
 * Hands a prebuilt request body unchanged to the service's giveawayUpdateInfo call; as a suspend
 * function it must run from a coroutine.
 */
package io.token.talk.base.business.network.entity.chat

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.request.HttpChatRequest
import okhttp3.RequestBody

suspend fun giveawayUpdateInfo(param: RequestBody): HttpResponse<Any?> {
    return HttpChatRequest.service().giveawayUpdateInfo(param)
}
