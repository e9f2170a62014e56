/*
 * Hands the request body to the service's groupInvite call and returns the response, whose payload
 * is Any?.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun groupInviteRequest(body: RequestBody): HttpResponse<Any?> {
    return HttpChatRequest.service().groupInvite(body)
}
