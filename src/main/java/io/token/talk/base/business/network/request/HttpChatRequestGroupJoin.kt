/*
 * Forwards the supplied body to the service's groupJoin call, returning the response with an Any?
 * payload.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun groupJoinRequest(body: RequestBody): HttpResponse<Any?> {
    return HttpChatRequest.service().groupJoin(body)
}
