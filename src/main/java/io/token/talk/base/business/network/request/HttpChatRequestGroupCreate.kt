/*
 * Passes the body to the service's groupCreate call and returns the response with its payload
 * typed as GroupCreate, not nullable.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.chat.GroupCreate
import okhttp3.RequestBody

suspend fun groupCreateRequest(body: RequestBody): HttpResponse<GroupCreate> {
    return HttpChatRequest.service().groupCreate(body)
}
