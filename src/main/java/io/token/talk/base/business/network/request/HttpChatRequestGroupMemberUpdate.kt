/*
 * Forwards the request body to the service's groupMemberUpdate call and returns its response,
 * whose payload is typed Any?.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun groupMemberUpdateRequest(body: RequestBody): HttpResponse<Any?> {
    return HttpChatRequest.service().groupMemberUpdate(body)
}
