/*
 * Forwards the given request body to the chat service's groupApply call and returns its Any?-typed
 * response.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun groupApplyRequest(body: RequestBody): HttpResponse<Any?> {
    return HttpChatRequest.service().groupApply(body)
}
