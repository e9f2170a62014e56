/*
 * Passes group id, search text, page and size unchanged to groupMembers; the UserEntity payload is
 * declared nullable.
 */
package io.token.talk.base.business.network.request

import io.token.talk.base.business.network.HttpResponse
import io.token.talk.base.business.network.entity.UserEntity

suspend fun groupMembersRequest(
    id: String,
    search: String,
    page: Int,
    size: Int
): HttpResponse<UserEntity?> {
    return HttpChatRequest.service().groupMembers(id, search, page, size)
}
