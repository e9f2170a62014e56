/*
 * Fetches one page of favorites by passing page and size straight to the user service's
 * favoritesList call.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.FavorInfo

suspend fun favoritesListCall(page: Int, size: Int) : HttpResponse<List<FavorInfo>>? {
    return HttpUserRequest
        .service()
        .favoritesList(page, size)
}
