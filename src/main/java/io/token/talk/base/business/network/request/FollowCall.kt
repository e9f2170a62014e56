/*
 * Sends a caller-built body to the user service's follow call and returns its response unchanged.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun followCall(param: RequestBody) : HttpResponse<Any>? {
    return HttpUserRequest
        .service()
        .follow(param)
}
