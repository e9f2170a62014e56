/*
 * Forwards a caller-built body to the user service's updateUser call and returns the untyped
 * response unchanged.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun updateUserCall(param: RequestBody): HttpResponse<Any>? {
    return HttpUserRequest
        .service()
        .updateUser(param)
}
