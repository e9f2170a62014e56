/*
 * Sends a caller-built body to the user service's searchUser call, whose response wraps one
 * UserEntity rather than a list.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.UserEntity
import okhttp3.RequestBody

suspend fun searchUserCall(param: RequestBody) : HttpResponse<UserEntity>? {
    return HttpUserRequest
        .service()
        .searchUser(param)
}
