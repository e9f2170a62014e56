/*
 * Passes a caller-built body to the user service's favoritesDo call and returns its nullable
 * response unchanged.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import okhttp3.RequestBody

suspend fun favoritesDoCall(param: RequestBody): HttpResponse<Any>? {
    return HttpUserRequest
        .service()
        .favoritesDo(param)
}
