/*
 * Sends the given body through the service's groupLeave call and returns the response with an Any?
 * payload.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun groupLeaveRequest(body: RequestBody): HttpResponse<Any?> {
    return HttpChatRequest.service().groupLeave(body)
}
