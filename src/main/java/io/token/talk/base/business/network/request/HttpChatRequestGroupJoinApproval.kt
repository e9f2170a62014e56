/*
 * Passes the request body to the service's groupJoinApproval call and returns its response, typed
 * with an Any? payload.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun groupJoinApprovalRequest(body: RequestBody): HttpResponse<Any?> {
    return HttpChatRequest.service().groupJoinApproval(body)
}
