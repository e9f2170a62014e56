/*
 * Hands a prebuilt request body unchanged to the service's batchJoin call and returns that call's
 * response.
 */
package io.token.talk.base.business.network.entity.chat

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.request.HttpChatRequest
import okhttp3.RequestBody

suspend fun batchJoin(param: RequestBody): HttpResponse<Any?> {
    return HttpChatRequest.service().batchJoin(param)
}
