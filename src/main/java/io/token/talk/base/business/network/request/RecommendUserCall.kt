/*
 * Takes no arguments and returns the user service's recommendUser response, a nullable list of
 * RecommendUser.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.RecommendUser

suspend fun recommendUserCall() : HttpResponse<List<RecommendUser>>? {
    return HttpUserRequest
        .service()
        .recommendUser()
}
