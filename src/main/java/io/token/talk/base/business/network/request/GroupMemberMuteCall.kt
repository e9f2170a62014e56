/*
 * Forwards a caller-built body to the user service's groupMemberMute call and returns the response
 * without checking it.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun groupMemberMuteCall(param: RequestBody) : HttpResponse<Any>? {
    return HttpUserRequest
        .service()
        .groupMemberMute(param)
}
