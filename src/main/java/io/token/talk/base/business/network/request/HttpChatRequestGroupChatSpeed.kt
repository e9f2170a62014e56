/*
 * Sends the supplied body through the service's groupChatSpeed call, returning the response with
 * an Any? payload.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun groupChatSpeedRequest(body: RequestBody): HttpResponse<Any?> {
    return HttpChatRequest.service().groupChatSpeed(body)
}
