/*
 * Queries a page of UserItem entries through the user service's relationships call, forwarding all
 * six filters unchanged.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.UserItem

suspend fun relationshipsCall(
    gid: String,
    search: String,
    page: Int,
    size: Int,
    type: Int,
    userId: String
) : HttpResponse<List<UserItem>>? {
    // Named arguments bind by name, so reordering the service's same-typed parameters cannot swap
    // these values.
    return HttpUserRequest
        .service()
        .relationships(
            gid = gid,
            search = search,
            page = page,
            size = size,
            type = type,
            userId = userId
        )
}
